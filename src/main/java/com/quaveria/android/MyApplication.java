/*
 * Acts as the Application object for the main process. There it sets refresh, dialog and logging
 * defaults, tracks activities through lifecycle callbacks, and starts the analytics, sharing, push
 * and one-tap login SDKs, either at once or when an InitMyApplication event arrives. The lifecycle
 * callbacks keep static references to the current activity and to NewMainActivity, and a counter
 * of started activities drives CurrentIsForeGround events on the default EventBus. Music events
 * from the same bus are forwarded to MusicServiceHelper.
 */
package com.quaveria.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.huawei.hms.maps.MapsInitializer;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.ProgressViewInterface;
import com.kongzue.dialogx.style.KongzueStyle;
import com.kongzue.dialogx.style.MaterialStyle;
import com.kongzue.dialogx.util.views.NoArticulatedProgressView;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.quaveria.android.activity.NewMainActivity;
import com.quaveria.android.bean.BgmVolumeBean;
import com.quaveria.android.bean.CurrentIsForeGround;
import com.quaveria.android.bean.InitMyApplication;
import com.quaveria.android.bean.MusicActionBean;
import com.quaveria.android.music.MusicServiceHelper;
import com.quaveria.android.util.PreferenceHelper;
import com.quaveria.android.util.CrashHandler;

import loader.GlideLoader;

import media.MediaLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class MyApplication extends Application {

  /**
   * Set to this instance in onCreate of the main process only, so it stays null in other processes
   * and before that point; initThirdPartySdks reads it.
   */
  @SuppressLint("StaticFieldLeak")
  public static Context appContext;
  /**
   * Counts activities that are started but not yet stopped; the start and stop callbacks act when
   * it is zero.
   */
  public int activeCount = 0;

  static {
    //设置全局的Header构建器
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
      // Runs once when the class loads, before any refresh layout is built, so each
      // SmartRefreshLayout without its own header gets a ClassicsHeader.
      @Override public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new ClassicsHeader(context);//指定为经典Header
      }
    });
    //设置全局的Footer构建器
    SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
      // Layouts without their own footer get a BallPulseFooter through the same default mechanism.
      @Override public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new BallPulseFooter(context);
      }
    });
  }

  /**
   * Read from the "launchFirst1" preference in onCreate; a stored false makes onCreate start the
   * SDKs at once.
   */
  public Boolean isFirstLaunch = false;

  /**
   * Built while the Application is constructed on the main thread, so its delayed runnables run on
   * the main looper.
   */
  public Handler handler = new Handler();
  /**
   * Only onBecomeForeground sets it to true and only onBecomeBackground clears it, posting an
   * event only when it was true.
   */
  public Boolean isForeground = false;

  /**
   * Passes each posted BgmVolumeBean to the music service helper; this only works after the
   * EventBus registration in onCreate.
   */
  @Subscribe public void BgmVolumeBean(BgmVolumeBean bean) throws RemoteException {
    MusicServiceHelper.Companion.getInstance().sendBgmVolume(bean);
  }

  /**
   * Deferred start: when onCreate found the first-launch flag still true, it only pre-initialised
   * analytics, and a later InitMyApplication event runs the full SDK setup.
   */
  @Subscribe public void initLaterWhenNotAgreeSecurity(InitMyApplication initMyApplication) {

    initThirdPartySdks();
  }

  @Subscribe public void musicAction(MusicActionBean musicActionBean) {
    Log.e("jsldjfssdfsdfsd", "2");
    MusicServiceHelper.Companion.getInstance().play(this, musicActionBean);
  }

  /**
   * 读取Android进程名
   *
   * @return proc名称
   */

  public final String readProcessName(Context context) {

    try {
      // The first field of this process's cmdline is its name, such as the package name, or the
      // package name plus a colon suffix in a secondary process.
      String path = "/proc/" + android.os.Process.myPid() + "/cmdline";
      File file = new File(path);
      BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
      String str = bufferedReader.readLine();
      bufferedReader.close();
      // cmdline ends in NUL characters, which trim removes because they sort below the space
      // character; an empty file makes readLine return null, so trim throws and the catch handles
      // it.
      return str.trim();
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("hxkcjnskldmvxc", "fail +" + e);
    }
    // Any failure falls back to the package name, so onCreate treats the process as the main one.
    return "com.quaveria.android";
  }

  /**
   * Sets up maps, music service binding, analytics, share platforms, push and verification in one
   * pass. It reads appContext, so onCreate must have set it first.
   */
  public final void initThirdPartySdks() {
    MapsInitializer.initialize(this, "CN");
    MapsInitializer.setApiKey("YOUR_HMS_MAP_API_KEY");
    MusicServiceHelper.Companion.getInstance().preBindService(this);
    UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    //设置页面采集模式为自动采集页面
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    PlatformConfig.setWXFileProvider("com.quaveria.android.fileprovider");

    Tencent.setIsPermissionGranted(true);
    PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    PlatformConfig.setQQFileProvider("com.quaveria.android.fileprovider");

    PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
        "https://sns.whalecloud.com/sina2/callback");
    PlatformConfig.setSinaFileProvider("com.quaveria.android.fileprovider");

    JCollectionAuth.setAuth(appContext, true);

    //关闭LBS地理位置上报功能
    JCoreInterface.setImLBSEnable(this, false);

    //一键登录-------------------------
    JVerificationInterface.setDebugMode(true);
    JVerificationInterface.setSecureControl(this, false);

    JCollectionAuth.enableAutoWakeup(this, false);//关闭极光唤醒功能

    // Only result code 8000 starts preLogin, with 5000 and a listener that just logs; any other
    // code is logged and ignored.
    JVerificationInterface.init(this, new RequestCallback<String>() {
      @Override
      public void onResult(int code, String content) {
        Log.e("jginit", "code = " + code + " msg = " + content);
        switch (code) {
          case 8000:
            JVerificationInterface.preLogin(MyApplication.getAppContext(), 5000,
                new PreLoginListener() {

                  @Override
                  public void onResult(int code, String message, JSONObject reply) {
                    Log.e("jginit-preLogin", "[" + code + "]message=" + message);
                  }
                });
            break;
          default:

        }
      }
    });
  }

  /**
   * Posted 200 ms after the started count drops to zero and cancelled by onBecomeBackground, so a
   * start within that window keeps it from running.
   */
  public Runnable foregroundDelayRunnable = () -> onBecomeForeground();

  @SuppressLint("StaticFieldLeak")
  public static AppCompatActivity currentActivity;

  /**
   * A weak reference, so holding it does not keep a destroyed NewMainActivity alive; it is set
   * when that activity is created and cleared when it is destroyed.
   */
  public static WeakReference<AppCompatActivity> mainActivityRef;

  public static WeakReference getMainActivityRef() {
    return mainActivityRef;
  }

  public static void setCurrentActivity(AppCompatActivity activity) {

    currentActivity = activity;
  }

  public static void setMainActivityRef(WeakReference activityRef) {

    mainActivityRef = activityRef;
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static AppCompatActivity getCurrentActivity() {
    return currentActivity;
  }

  /**
   * Returns null both when no NewMainActivity was recorded and when its referent has been
   * collected.
   */
  public static AppCompatActivity getMainActivity() {
    if (null != mainActivityRef){
      return mainActivityRef.get();
    }
    return null;
  }

  /**
   * Continues only in the process whose name equals the package name. In other processes of the
   * app it returns right after super.onCreate, so they get no appContext, no lifecycle tracking
   * and no EventBus registration.
   */
  @Override public void onCreate() {
    super.onCreate();
    String currentProcessName = readProcessName(this);
    if (!getPackageName().equals(currentProcessName)) {

      return;
    }

    MediaLoader.getInstance().setLoader(new GlideLoader());

    CrashHandler.Companion.getInstance().install();

    // Assigned before the SDK setup at the end of this method, which relies on it.
    appContext = this;

    DialogX.init(this);

    DialogX.globalStyle = new KongzueStyle();

    DialogX.implIMPLMode = DialogX.IMPL_MODE.DIALOG_FRAGMENT;

    WaitDialog.overrideExitDuration = 0;

    // This assignment replaces the style set just above, so wait dialogs use this Material-based
    // style with a NoArticulatedProgressView and no background blur.
    DialogX.globalStyle = new MaterialStyle() {
      @Override public WaitTipRes overrideWaitTipRes() {
        return new WaitTipRes() {

          @Override public ProgressViewInterface overrideWaitView(Context context, boolean isLight) {
            return new NoArticulatedProgressView(context);
          }

          @Override
          public boolean blurBackground() {
            return false;
          }

          @Override
          public int overrideBackgroundColorRes(boolean lightTheme) {
            return 0;
          }

          @Override
          public int overrideRadiusPx() {
            return -1;
          }

          @Override
          public int overrideTextColorRes(boolean lightTheme) {
            // A light theme gets white text and a dark theme black text.
            return lightTheme ? R.color.white : R.color.black;
          }

          @Override
          public int overrideWaitLayout(boolean lightTheme) {
            return 0;
          }
        };
      }
    };

    // isLoggable always returns false, so Logger calls in this class print nothing, while the
    // android.util.Log calls still reach logcat.
    Logger.addLogAdapter(new AndroidLogAdapter() {
      @Override
      public boolean isLoggable(int priority, String tag) {
        return false;
      }
    });


    this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Activities listed in checkActivityAllowed are skipped before the cast, so they never
        // become the current activity.
        if (!checkActivityAllowed(activity.getClass().toString())) {
          return;
        }
        setCurrentActivity((AppCompatActivity) activity);
        Logger.e("dravatec_onActivityCreated:" + activity.getClass());
        // Only an exact NewMainActivity class match is recorded; subclasses are not.
        if (activity.getClass() == NewMainActivity.class) {
          setMainActivityRef(new WeakReference(activity));
        }
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
        Logger.e("dravatec_onActivityDestroyed:" + activity.getClass());
        // Runs for every destroyed activity: it cancels a pending foreground runnable and posts a
        // false foreground event if the flag was set.
        onBecomeBackground();

        // Destroying the main activity clears both static references, so the getters return null
        // afterwards.
        if (activity.getClass() == NewMainActivity.class) {
          setCurrentActivity(null);
          getMainActivityRef().clear();
          setMainActivityRef(null);
          Log.e("EXITAPP", "mCurrentActivity = null");
        }
      }

      @Override
      public void onActivityPaused(Activity activity) {
        Logger.e("dravatec_onActivityPaused:" + activity.getClass());
      }

      @Override
      public void onActivityResumed(Activity activity) {

        if (!checkActivityAllowed(activity.getClass().toString())) {
          return;
        }
        setCurrentActivity((AppCompatActivity) activity);
        Logger.e("dravatec_onActivityResumed:" + activity.getClass());
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.e("dravatec_onActivitySaveInstanceState:" + activity.getClass());
      }

      @Override
      public void onActivityStarted(Activity activity) {
        Logger.e("dravatec_onActivityStarted:" + activity.getLocalClassName());
        // At a count of zero, onBecomeBackground runs before the increment. For example, a stop
        // takes the count from 1 to 0, and a start within 200 ms cancels the queued runnable, so
        // no true event is posted.
        if (activeCount == 0) {
          Log.e("123123123s", "isForeground = false");
          onBecomeBackground();
        }
        activeCount++;
      }

      @Override
      public void onActivityStopped(Activity activity) {
        Logger.e("dravatec_onActivityStopped:" + activity.getClass());
        activeCount--;
        if (activeCount == 0) {
          Log.e("123123123s", "isForeground = true");
          // The last stop schedules foregroundDelayRunnable, which posts CurrentIsForeGround(true)
          // unless a start cancels it first.
          handler.postDelayed(foregroundDelayRunnable, 200);
        }
      }
    });
    // Registration must happen before any InitMyApplication, volume or music event is posted, or
    // those events never reach this object.
    EventBus.getDefault().register(this);

    // The stored value defaults to true when absent, so a fresh install takes the else branch and
    // waits for InitMyApplication.
    isFirstLaunch = (Boolean) PreferenceHelper.Companion.getInstance(this)
        .get("launchFirst1", true);
    if (!isFirstLaunch) {
      Log.e("123123123", "pre init now false");
      UMConfigure.preInit(this, null, null);

      initThirdPartySdks();
    } else {
      Log.e("123123123", "pre init now");
      UMConfigure.preInit(this, null, null);
    }
  }

  /**
   * Class.toString prefixes the binary name with "class ", so every literal carries that prefix; a
   * listed class yields false and any other yields true.
   */
  public final boolean checkActivityAllowed(String clsToString) {
    Logger.e("class name is:" + clsToString);
    if ("class com.quaveria.android.wxapi.WXEntryActivity".equals(clsToString)
        || "class com.tencent.connect.common.AssistActivity".equals(clsToString)
        || "class com.tencent.tauth.AuthActivity".equals(clsToString)
        || "class com.quaveria.android.wxapi.WXPayEntryActivity".equals(clsToString)
        || "class com.umeng.socialize.media.WBShareCallBackActivity".equals(clsToString)
        || "class com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity".equals(clsToString)
        || "class com.alipay.sdk.app.H5PayActivity".equals(clsToString)
        || "class com.vivo.unionsdk.ui.UnionActivity".equals(clsToString)
        || "class com.huawei.hms.activity.BridgeActivity".equals(clsToString)
        || "class com.quaveria.android.push.OpenClickActivity".equals(clsToString)
        || "class cn.jpush.android.service.JNotifyActivity".equals(clsToString)
        || "class com.sina.weibo.sdk.web.WeiboSdkWebActivity".equals(clsToString)
        || "class com.sina.weibo.sdk.share.WbShareResultActivity".equals(clsToString)
        || "class com.sina.weibo.sdk.share.ShareResultActivity".equals(clsToString)
        || "class com.sina.weibo.sdk.share.ShareTransActivity".equals(clsToString)
        || "class cn.jiguang.verifysdk.CtLoginActivity".equals(clsToString)
        || "class com.yalantis.ucrop.UCropActivity".equals(clsToString)
        || "class com.xiaomi.mipush.sdk.NotificationClickedActivity".equals(clsToString)
        || "class com.quaveria.android.widget.WidgetConfigureActivity".equals(clsToString)
        || "class com.cmic.gen.sdk.view.GenLoginAuthActivity".equals(clsToString)
        || "class com.huawei.updatesdk.service.otaupdate.AppUpdateActivity".equals(clsToString)
        || "class com.sina.weibo.sdk.share.WbShareTransActivity".equals(clsToString)) {
      return false;
    }
    return true;
  }

  public final void onBecomeForeground() {
    isForeground = true;
    Log.e("123123123s", "+++++++++++++++++++");
    EventBus.getDefault().post(new CurrentIsForeGround(true));
  }

  public final void releaseResources() {
    MusicServiceHelper.Companion.getInstance().release(this);
    EventBus.getDefault().unregister(this);
  }

  public final void onBecomeBackground() {
    // Cancelling first keeps a queued foreground runnable from firing after this call.
    handler.removeCallbacks(foregroundDelayRunnable);
    if (isForeground) { // 必须得是前台
      isForeground = false;

      Log.e("123123123s", "--------------------");
      EventBus.getDefault().post(new CurrentIsForeGround(false));
    }
  }
}
