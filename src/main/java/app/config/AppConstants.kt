/*
 * Holds process-wide state for the app: mutable flags and counters, fixed numeric codes and tags,
 * file and MIME names, agreement page URLs, and shared objects that are created lazily on first
 * read. The executor, location tracker, Gson and ApiService each sit in a private nullable field
 * that its public getter fills when empty. Only gson and netModule take a lock, with a second null
 * check inside it. downloadDir and netModule read MyApplication's context, so their result depends
 * on when they are first read.
 */
package app.config

import android.os.Environment
import android.text.TextUtils
import android.util.Log
import api2.ApiService
import api2.NetModelImp
import app.network.ApiClient
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.quaveria.android.MyApplication
import com.quaveria.android.util.LocationHelper2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 全局才量
 */
object AppConstants {
    var letterHandle = 1

    var letterType = 1

    var locationRequestId = Int.MAX_VALUE

    /**
     * Holds the string "-1" until a real URL is assigned.
     */
    var currentPlayUrl = "-1"

    const val replayKey = "replay"

    const val continuePlayKey = "continuePlay"

    // Whether RecordFinishDragView may start a drag
    var dragEnabled = true

    /**
     * String flags, kept as text ("1" and "0") rather than numbers.
     */
    const val oneFlag = "1"

    //是否显示提示
    var showTips = true

    const val zeroFlag = "0"

    // Whether the listen screen (MainActivity) is open
    var listenScreenActive: Boolean = false

    var skipReply = false

    /**
     * Backing field for locationTracker; it is filled by that getter and reset to null by
     * clearLocationTracker.
     */
    private var locationTrackerField: LocationHelper2? = null

    // Whether nearby mode (type 1) was chosen last
    var nearbyMode = false

    //调试模式
    var debugMode = false

    //锁定屏幕
    var locked = false

    const val TYPE_0 = 0
    const val TYPE_1 = 1
    const val TYPE_2 = 2
    const val TYPE_3 = 3
    const val TYPE_4 = 4
    const val REQUEST_CODE_107 = 107
    const val CODE_0 = 0
    const val CODE_1 = 1
    const val CODE_2 = 2
    const val CODE_3 = 3
    const val CODE_4 = 4
    const val CODE_5 = 5
    const val CODE_6 = 6
    const val CODE_7 = 7
    const val CODE_8 = 8
    const val CODE_9 = 9
    const val CODE_10 = 10
    const val CODE_11 = 11
    const val CODE_12 = 12
    const val CODE_13 = 13
    const val CODE_14 = 14
    const val CODE_15 = 15
    const val CODE_16 = 16
    const val CODE_17 = 17
    const val CODE_18 = 18
    const val CODE_19 = 19
    const val CODE_20 = 20
    const val CODE_21 = 21
    const val CODE_22 = 22
    const val STEP_0 = 0
    const val STEP_1 = 1
    const val STEP_2 = 2
    const val STEP_4 = 4
    const val STEP_5 = 5
    const val STEP_6 = 6
    const val STEP_7 = 7
    const val STEP_8 = 8
    const val STEP_9 = 9
    const val STEP_10 = 10


    const val STATUS_0 = 0
    const val STATUS_1 = 1

    const val KIND_2 = 2

    const val LEVEL_1 = 1
    const val LEVEL_2 = 2

    const val MAX_SIZE = 1920

    const val KIND_1 = 1

    const val STATE_0 = 0
    const val STATE_1 = 1

    const val REQUEST_CODE_108 = 108
    const val REQUEST_CODE_109 = 109
    const val MODE_1 = 1
    const val MODE_2 = 2

    var locationTracking = false

    var canBgListen = false

    // Set from CurrentIsForeGround events, which MyApplication posts with true when the app goes to
    // the background.
    var subtitleOn = false
    /**
     * Plain vals rather than const, so each read goes through the object's getter.
     */
    val audioFileName = "audio.aac"
    val pngMimeType = "image/png"
    val mp4MimeType = "video/mp4"
    val textMimeType = "text/plain"

    const val defaultTag = "default"
    const val otherTag = "other"

    // Computed once from the app's external documents directory
    var downloadDir: String = ""
        get() {
            // Built only while the field is empty; once set, it is never rebuilt, and the private
            // setter leaves this getter as the only writer. For example, a documents directory of
            // /x/Documents yields "/x/Documents/".
            if (TextUtils.isEmpty(field)) {
                field = "${MyApplication.getAppContext()?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)}/"
            }
            return field
        }
        private set

    //自定义线程池
    private var executorService: ExecutorService? = null
    val executor: ExecutorService
        get() {
            if (executorService == null) {
                // A single worker thread runs submitted tasks one at a time, in the order they
                // were submitted.
                executorService = Executors.newSingleThreadExecutor()
                Log.e("Constant", "创建新的newSingleThreadExecutor")
            }
            // The elvis fallback calls this getter again; the field was set just above, and
            // nothing in this object sets it back to null.
            return executorService ?: executor
        }

    val locationTracker: LocationHelper2
        get() {
            // After clearLocationTracker, the next read takes this branch and builds a new helper.
            if (locationTrackerField == null) {
                locationTrackerField = LocationHelper2()
                Log.e("Constant", "创建新的newSingleThreadExecutor")
            }
            return locationTrackerField ?: locationTracker
        }

    /**
     * The next read of locationTracker then builds a new LocationHelper2.
     */
    fun clearLocationTracker() {
        locationTrackerField = null
    }

    //Gson
    private var gsonInstance: Gson? = null
    val gson: Gson?
        get() {
            if (gsonInstance == null) {
                // The outer check skips the lock once the instance exists. The inner check stops
                // two threads that both saw null from each creating one.
                synchronized(AppConstants::class.java) {
                    if (gsonInstance == null) {
                        gsonInstance = Gson()
                    }
                }
            }
            // Declared nullable, but it holds a non-null Gson once the block above has run.
            return gsonInstance
        }

    //Netmodle
    private var netModuleInstance: ApiService? = null
    val netModule: ApiService?
        get() {
            if (netModuleInstance == null) {
                // This is the same lock as gson's, so the first creation of either one waits for
                // the other.
                synchronized(AppConstants::class.java) {
                    if (netModuleInstance == null) {
                        //创建一次
                        val app = MyApplication.getAppContext()
                        // The application context is preferred; the current activity is
                        // used only when that context is null.
                        if (app != null) {
                            Logger.e("通过ApplicationContext初始化NetModleImp")
                            netModuleInstance = NetModelImp(app)
                        } else {
                            Logger.e("通过${MyApplication.getCurrentActivity()}初始化NetModleImp")
                            netModuleInstance = MyApplication.getCurrentActivity().let { NetModelImp(it) }
                        }
                    }
                }
            }
            return netModuleInstance
        }

    /**
     * Both stay at 0.0 until a position is assigned.
     */
    var latitude = 0.0
    var longitude = 0.0
    var voiceSkinId = 0
    var currentTab = 0

    var navigationBarHeight = 50
    var personMsgCount = 0
    var noticeMsgCount = 0

    var pageSize = 4
    var token = ""
    var deviceId = ""
    var deviceToken = ""
    var obsRegion = ""
    /**
     * Each URL is joined with ApiClient.baseUrl once, when this object is initialized. A later
     * change to baseUrl reaches these only if they are reassigned.
     */
    var privacyPolicyUrl = ApiClient.baseUrl + "/agreement/2"
    var userAgreementUrl = ApiClient.baseUrl + "/agreement/1"
    var aboutUrl = ApiClient.baseUrl + "/agreement/12"
    var thirdPartyUrl = ApiClient.baseUrl + "/agreement/5"
    var serviceUrl = ApiClient.baseUrl + "/agreement/6"
    var permissionUrl = ApiClient.baseUrl + "/agreement/7"
    var registerUrl = ApiClient.baseUrl + "/agreement/3"
    var menuUrl = ApiClient.baseUrl + "/personlist/menu"
    var helpUrl = ApiClient.baseUrl + "/agreement/8"
}
