// Stand-in for JiGuang JVerification's cn.jiguang.verifysdk.api.JVerificationInterface (the
// one-click login SDK is not served). Like a device on which the SDK cannot start, init reports
// "init failed" and loginAuth reports that one-click login is not available, so the app falls back
// to its SMS login. checkVerifyEnable answers as the SDK does: only a connected mobile network
// supports one-click login.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** The SDK's code for a failed init (success is 8000). */
    static final int CODE_INIT_FAILED = 2002;
    /** loginAuth's code for a login token that could not be had (success is 6000, cancel 6002). */
    static final int CODE_LOGIN_FAILED = 6001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean debugMode;
    private static boolean secureControl = true;
    private static JVerifyUIConfig uiConfig;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void setSecureControl(Context context, boolean enable) {
        secureControl = enable;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        MAIN.post(() -> callback.onResult(CODE_INIT_FAILED, "init failed: one-click login SDK not available"));
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        MAIN.post(() -> listener.onResult(CODE_LOGIN_FAILED, "one-click login not available", null));
    }

    public static boolean checkVerifyEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        MAIN.post(() -> listener.onResult(CODE_LOGIN_FAILED, "one-click login not available", null, null));
    }

    /** No login page is ever shown here, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }
}
