// Stand-in for Xiaomi MiPush's com.xiaomi.mipush.sdk.MiPushClient (the push SDK is not served).
// There is no push service here: register and unregister only record the state and log it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private static boolean registered;

    public static void registerPush(Context context, String appId, String appKey) {
        registered = true;
        Logger.log("registerPush: no MiPush service here, nothing will be delivered");
    }

    public static void unregisterPush(Context context) {
        registered = false;
        Logger.log("unregisterPush");
    }
}
