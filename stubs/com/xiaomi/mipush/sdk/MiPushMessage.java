// Stand-in for Xiaomi MiPush's com.xiaomi.mipush.sdk.MiPushMessage (not served): the message a
// notification click carries in its intent, with the extra key/value pairs the app reads.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private HashMap<String, String> extra = new HashMap<>();

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra == null ? new HashMap<>() : new HashMap<>(extra);
    }
}
