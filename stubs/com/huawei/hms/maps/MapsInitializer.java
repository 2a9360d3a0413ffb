// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves. The
// stand-in map needs no service, route policy or API key, so there is nothing to set up.
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    public static void initialize(Context context, String routePolicy) {
    }

    public static void setApiKey(String apiKey) {
    }
}
