// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (the share SDK is not served). No
// share platform can authorise here: getPlatformInfo and deleteOauth report an error to their
// listener on the main thread; activity results have nothing to finish.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        reportError(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        reportError(platform, UMAuthListener.ACTION_DELETE, listener);
    }

    private void reportError(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(platform, action, new IllegalStateException("no app for " + platform + " is installed")));
    }
}
