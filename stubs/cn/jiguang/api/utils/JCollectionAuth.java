// Stand-in for JiGuang JCore's cn.jiguang.api.utils.JCollectionAuth (the SDK is not served).
// The privacy consent and wake-up switches are only remembered; nothing is collected here.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;
    private static boolean autoWakeup = true;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        autoWakeup = enable;
    }
}
