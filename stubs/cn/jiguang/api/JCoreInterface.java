// Stand-in for JiGuang JCore's cn.jiguang.api.JCoreInterface (the SDK is not served). Only the
// switch the app sets; there is no JiGuang service here, so it is only remembered.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    private static boolean lbsEnabled = true;

    public static void setImLBSEnable(Context context, boolean enable) {
        lbsEnabled = enable;
    }
}
