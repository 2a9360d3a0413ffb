/*
 * Turns each ApiService call into a Retrofit request on the shared ApiClient service and delivers
 * the typed result to a ResultCallback. Most methods start from buildParams. It returns a fresh
 * map holding the stored token, a timestamp, a signature over token plus timestamp, and device, OS
 * and channel fields. Each method then adds its own fields and hands the service's Observable to
 * subscribeCallback. That method runs the request on the io scheduler and routes each event
 * through CallbackObserver to the callback on the Android main thread. File uploads build
 * multipart parts from local paths, and a few methods read shared values from AppConstants or
 * TeenModeHelper, which must hold the right values before the call.
 */
package api2

import android.content.Context
import android.os.Build
import android.util.ArrayMap
import android.util.Log
import com.umeng.analytics.AnalyticsConfig
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.BindNeedInfoBean
import com.quaveria.android.bean.ResultForAddDanmaku
import com.quaveria.android.bean.ResultForAddFeedBack
import com.quaveria.android.bean.ResultForBind
import com.quaveria.android.bean.ResultForBuyPackagesInfo
import com.quaveria.android.bean.ResultForCancel
import com.quaveria.android.bean.ResultForCategory
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForConfig
import com.quaveria.android.bean.ResultForDanmaku
import com.quaveria.android.bean.ResultForDisable
import com.quaveria.android.bean.ResultForGetBgm
import com.quaveria.android.bean.ResultForGetFeedBackList
import com.quaveria.android.bean.ResultForGetHwUploadToken
import com.quaveria.android.bean.ResultForGetSms
import com.quaveria.android.bean.ResultForGetUpdateInfo
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.bean.ResultForHere2
import com.quaveria.android.bean.ResultForHereGood
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bean.ResultForHwToken
import com.quaveria.android.bean.ResultForLetterData
import com.quaveria.android.bean.ResultForLetterDetails
import com.quaveria.android.bean.ResultForLetterList
import com.quaveria.android.bean.ResultForLetterPaperInfo
import com.quaveria.android.bean.ResultForLetterSave
import com.quaveria.android.bean.ResultForLogin
import com.quaveria.android.bean.ResultForMessageEvent
import com.quaveria.android.bean.ResultForMessageNum2
import com.quaveria.android.bean.ResultForMessageRead
import com.quaveria.android.bean.ResultForMine
import com.quaveria.android.bean.ResultForMsg
import com.quaveria.android.bean.ResultForMsgNum
import com.quaveria.android.bean.ResultForMsgRemind
import com.quaveria.android.bean.ResultForOrder
import com.quaveria.android.bean.ResultForOrders
import com.quaveria.android.bean.ResultForPayConfig
import com.quaveria.android.bean.ResultForPayStatus
import com.quaveria.android.bean.ResultForPrivacyMenuData
import com.quaveria.android.bean.ResultForRecord
import com.quaveria.android.bean.ResultForRecordTime
import com.quaveria.android.bean.ResultForRelease
import com.quaveria.android.bean.ResultForRemoveMyVoice
import com.quaveria.android.bean.ResultForReport
import com.quaveria.android.bean.ResultForRewardList
import com.quaveria.android.bean.ResultForRewardProduct
import com.quaveria.android.bean.ResultForSetDeviceToken
import com.quaveria.android.bean.ResultForSetUserAvator
import com.quaveria.android.bean.ResultForShareUrl
import com.quaveria.android.bean.ResultForSmsLogin
import com.quaveria.android.bean.ResultForTeenModeUseTime
import com.quaveria.android.bean.ResultForToWithDrawal
import com.quaveria.android.bean.ResultForToken
import com.quaveria.android.bean.ResultForUpVoiceToHw
import com.quaveria.android.bean.ResultForUserAvator
import com.quaveria.android.bean.ResultForUserConfig
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.bean.ResultForUserLetterNickName
import com.quaveria.android.bean.ResultForUserNickName
import com.quaveria.android.bean.ResultForUserVerify
import com.quaveria.android.bean.ResultForVoiceSkin
import com.quaveria.android.bean.ResultForWithDrawalHistory
import com.quaveria.android.bean.ResultForZfbAuth
import com.quaveria.android.bean.ResultforLetterBetween
import com.quaveria.android.bean.UpVoiceBean
import com.quaveria.android.util.LogWriter
import com.quaveria.android.util.TeenModeHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import app.config.AppConstants
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import app.network.ApiClient
import retrofit2.Response
import callback.ResultCallback
import util.DeviceInfo2
import util.RequestSigner
import java.io.File
import java.io.FileInputStream
import java.net.URLEncoder
import kotlin.math.round
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The context is read by buildParams for the stored token and the analytics channel, and again by
 * getUpdateInfo, so most request methods depend on it through buildParams.
 */
class NetModelImp(var context: Context) : ApiService {


    /**
     * Sends page and coordinates as strings with the common fields. lat and lng use
     * Double.toString, so 31.2 becomes "31.2" and a value as small as 0.0001 becomes "1.0E-4".
     */
    override fun getMineByLocation(
        page: String,
        lat: Double,
        lng: Double,
        callBack: ResultCallback<ResultForMine>
    ) {
        val params = buildParams()
        params["page"] = page
        params["lat"] = lat.toString()
        params["lng"] = lng.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.getMine(params)!!, callBack)
    }


    /**
     * id and type go out as decimal strings next to the common fields; the response reaches the
     * callback on the main thread through subscribeCallback.
     */
    override fun markMessagesRead(id: Int, type: Int, callBack: ResultCallback<ResultForMessageRead>) {
        val params = buildParams()
        params[""] = id.toString()
        params["type"] = type.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.getMessageRead(params)!!, callBack)
    }


    /**
     * Uploads a recorded audio file as one multipart part, with the location, text, category,
     * attach and voice skin fields sent alongside as the parameter map.
     */
    override fun uploadRecord(
        recordPath: String,
        lat: String,
        lng: String,
        durationMs: Long,
        content: String,
        cateId: Int,
        attach: String,
        voiceSkin: String,
        callBack: ResultCallback<ResultForRecord>
    ) {
        // Converts milliseconds to whole seconds with kotlin.math.round, which rounds ties to
        // even. For example, 2500 ms gives 2.5 and then "2", 3500 ms gives "4", and anything up to
        // 500 ms gives "0".
        val record_time = round(durationMs * 1.0f / 1000).toInt().toString()
        val params = buildParams()
        params["lat"] = lat
        params["lng"] = lng
        params["content"] = content
        params["duration"] = record_time
        params["cate_id"] = cateId.toString()
        params["attach"] = attach
        params["voice_skin"] = voiceSkin
        // The attach value is printed to Logcat exactly as passed.
        Log.e("attach", attach)
        LogWriter.writeLog("记录录音时长", record_time)

        // The stream is opened only to log the file size through LogWriter. A missing or
        // unreadable file is logged as the exception text and the upload below is still attempted;
        // finally closes the stream whenever it was opened.
        val file = File(recordPath)
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            val size = inputStream.available().toString()
            LogWriter.writeLog("录音文件大小", size)
        } catch (e: Exception) {
            LogWriter.writeLog("录音文件大小", e.toString())
        } finally {
            inputStream?.close()
        }
        // The whole file becomes the request body under a multipart/form-data type and is sent as
        // a single part carrying the file's own name.
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val part = MultipartBody.Part.createFormData("", file.name, requestBody)
        subscribeCallback(ApiClient.getInstance().apiService?.uploadRecord(part, params)!!, callBack)
    }

    /**
     * Each call returns a new map, so callers may add or overwrite keys without affecting other
     * requests. The signature input is the token followed directly by the millisecond timestamp:
     * token "abc" and timestamp 123 give "abc123" to RequestSigner.sign, and the same timestamp is
     * put in the map.
     */
    fun buildParams(): ArrayMap<String, String> {
        val accessToken = UserInfoManager.getToken(context)
        val timestamp = System.currentTimeMillis()
        val sign = RequestSigner.sign("$accessToken$timestamp")
        val params: ArrayMap<String, String> = ArrayMap()
        params["token"] = accessToken
        params["timestamp"] = timestamp.toString()
        params["sign"] = sign
        params[""] = "android"
        params["device"] = DeviceInfo2.getDeviceBrand() + "_" + DeviceInfo2.getDeviceModel()

        params["version"] = "2.0.3"
        params["os_version"] = Build.VERSION.SDK_INT.toString()
        // A null channel from AnalyticsConfig becomes an empty string, so the channel field never
        // holds null.
        var channel = AnalyticsConfig.getChannel(context)
        if (channel == null) {
            channel = ""
        }
        params["channel"] = channel
        return params
    }

    /**
     * Requests run on Schedulers.io and results are observed on the main thread, so callbacks may
     * update views directly. A null apiService makes the !! in each caller throw on the calling
     * thread before this method runs, so in that case no callback method is invoked.
     */
    fun <T : Any> subscribeCallback(observable: Observable<T>, callBack: ResultCallback<T>) {
        observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(callBack))
    }

    /**
     * Adapts RxJava events to ResultCallback: each emitted item becomes onSuccess, an error
     * becomes onFailure with the throwable's toString text, and normal termination becomes
     * onComplete. Under RxJava's contract onComplete is not called after onError, so work done in
     * onComplete must also be handled in onFailure.
     */
    class CallbackObserver<T : Any>(callBack: ResultCallback<T>) : DisposableObserver<T>() {
        /**
         * Set once in init from a non-null argument and never reassigned, so the !! in the three
         * handlers always finds a value.
         */
        private var callBack: ResultCallback<T>? = null

        init {
            this.callBack = callBack
        }

        override fun onComplete() {
            callBack!!.onComplete()
        }

        override fun onNext(t: T) {
            callBack!!.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            callBack!!.onFailure(e.toString())
        }
    }


    /**
     * Sends the letter fields with the common parameters. here_comment_id and here_id are added
     * only for non-empty strings, so passing "" leaves the key out entirely instead of sending an
     * empty value.
     */
    override fun saveLetter(
        letterId: String,
        recipientId: String,
        recipientName: String,
        content: String,
        status: String,
        letterPaper: String,
        envelope: String,
        senderName: String,
        hereCommentId: String,
        voiceId: String,
        callBack: ResultCallback<ResultForLetterSave>
    ) {
        val params = buildParams()
        params["letter_id"] = letterId
        params["recipient_id"] = recipientId
        params["recipient_name"] = recipientName
        params["content"] = content
        params["status"] = status

        params["letter_paper"] = letterPaper
        params["envelope"] = envelope
        params["sender_name"] = senderName
        if (hereCommentId != "") {
            params["here_comment_id"] = (hereCommentId)
        }
        if (voiceId != "") {
            params["here_id"] = (voiceId)
        }

        // Logs the letter id, comment id and here id to Logcat before the request is sent.
        Log.e("", "letter_id=${letterId} ,commentid=${hereCommentId} ,hereid=${voiceId}")
        subscribeCallback(ApiClient.getInstance().apiService?.saveLetter(params)!!, callBack)

    }

    /**
     * type is fixed to "1" here, while getRewardProduct lets the caller choose type and calls
     * getPayProducts instead.
     */
    override fun getRewardProducts(callBack: ResultCallback<ResultForRewardProduct>) {
        val params = buildParams()
        params["type"] = "1"
        subscribeCallback(ApiClient.getInstance().apiService?.getRewardProducts(params)!!, callBack)
    }


    /**
     * Sends only the common fields from buildParams.
     */
    override fun getTeenModeUseTime(callBack: ResultCallback<ResultForTeenModeUseTime>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getTeenModeUseTime(params)!!, callBack)
    }

    /**
     * Sends only the common fields, through the service's postHwToken call.
     */
    override fun getHwToken(callBack: ResultCallback<ResultForHwToken>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.postHwToken(params)!!, callBack)
    }

    /**
     * The only service call in this class made with no arguments, so no token, signature or device
     * fields are sent from here.
     */
    override fun getUserConfig(callBack: ResultCallback<ResultForUserConfig>) {
        subscribeCallback(ApiClient.getInstance().apiService?.getPersonConfig()!!, callBack)
    }

    /**
     * Pairs data[i] with fileList[i] by index, so fileList needs at least data.size paths. Extra
     * paths are ignored, and a shorter list throws IndexOutOfBoundsException while the parts are
     * built. Each request carries the entry's key, content-type, policy, accessKeyId and signature
     * form fields before the file part.
     */
    override fun uploadFiles(
        data: List<ResultForGetHwUploadToken.DataBean>,
        fileList: java.util.ArrayList<String>,
        callBack: ResultCallback<Response<Void>>
    ) {
        val groupTaskList = ArrayList<Observable<Response<Void>>>()
        val cycleTime = data.size
        for (i in 0 until cycleTime) {
            val list = ArrayList<MultipartBody.Part>()
            list.add(MultipartBody.Part.createFormData("key", data[i].key))
            list.add(MultipartBody.Part.createFormData("", data[i].xobsacl))
            list.add(MultipartBody.Part.createFormData("content-type", data[i].contentType))
            list.add(MultipartBody.Part.createFormData("policy", data[i].policy))
            list.add(MultipartBody.Part.createFormData("accessKeyId", data[i].accessKeyId))
            list.add(MultipartBody.Part.createFormData("signature", data[i].signature))

            val file = File(fileList[i])
            val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            // The file name is URL-encoded as UTF-8, so "my voice.amr" is sent as "my+voice.amr"
            // and non-ASCII characters become percent escapes.
            val part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.name, "utf-8"), requestBody)
            list.add(part)

            groupTaskList.add(ApiClient.getInstance().apiService?.uploadVoiceToHw(list)!!)
        }
        Log.e("", "11->2")
        // concatEager subscribes to the uploads concurrently but emits their responses in list
        // order. onSuccess therefore fires once per file in the order of data, then onComplete;
        // the first failure ends the stream with onFailure. With empty data only onComplete is
        // called.
        subscribeCallback(Observable.concatEager(groupTaskList), callBack)
    }


    /**
     * Sends the id with the common fields to the service's setHereGood call and reports a
     * ResultForCommonRsp.
     */
    override fun cancelItem(id: String, callBack: ResultCallback<ResultForCommonRsp>) {
        val params = buildParams()
        params[""] = id
        subscribeCallback(ApiClient.getInstance().apiService?.setHereGood(params)!!, callBack)
    }


    /**
     * The nickname goes to setUserNickname; confirmAction sends the same key to updateUserNickname
     * instead.
     */
    override fun getUserNickName(nickName: String, callBack: ResultCallback<ResultForUserNickName>) {
        val params = buildParams()
        params["nickname"] = nickName
        subscribeCallback(ApiClient.getInstance().apiService?.setUserNickname(params)!!, callBack)
    }

    /**
     * Content is trimmed before sending. Each nullable argument is added only when non-null, so
     * null omits the key while an empty string is still sent as an empty value.
     */
    override fun publishRecord(
        alleyId: String?,
        content: String,
        alleyPic: String?,
        alleyVideo: String?,
        alleyAudio: String?,
        mediaDuration: String?,
        callBack: ResultCallback<ResultForRelease>
    ) {
        // Prints alleyPic to Logcat, showing "null" when it is absent.
        Log.e("", "*************************" + alleyPic)
        val params = buildParams()
        params["content"] = content.trim()
        if (alleyPic != null) {
            params["alley_pic"] = alleyPic
        }
        if (alleyVideo != null) {
            params["alley_video"] = alleyVideo
        }
        if (alleyAudio != null) {
            params["alley_audio"] = alleyAudio
        }
        if (mediaDuration != null) {
            params["media_duration"] = mediaDuration
        }
        if (alleyId != null) {
            params["alley_id"] = alleyId
        }
        subscribeCallback(ApiClient.getInstance().apiService?.releaseAlley(params)!!, callBack)
    }


    /**
     * Name and id number are sent exactly as given under name and idcard; no local checking
     * happens here.
     */
    override fun verifyUser(name: String, idNumber: String, callBack: ResultCallback<ResultForUserVerify>) {
        val param = buildParams()
        param["name"] = name
        param["idcard"] = idNumber
        subscribeCallback(ApiClient.getInstance().apiService?.verifyAli(param)!!, callBack)
    }


    /**
     * Requests one page of feedback through the service's getReportList; page is passed through
     * unchanged.
     */
    override fun getFeedBackList(
        page: String,
        callBack: ResultCallback<ResultForGetFeedBackList>
    ) {
        val params = buildParams()
        params["page"] = page
        subscribeCallback(ApiClient.getInstance().apiService?.getReportList(params)!!, callBack)
    }

    /**
     * Sends only the common fields to cancelUser; disableAccount uses disableUser with the same
     * fields.
     */
    override fun cancelAccount(callBack: ResultCallback<ResultForCancel>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.cancelUser(params)!!, callBack)
    }


    /**
     * type and total are forwarded unchanged as strings, so their format is set by the caller.
     */
    override fun withdraw(type: String, total: String, callBack: ResultCallback<ResultForToWithDrawal>) {
        val params = buildParams()
        params["type"] = type
        params["total"] = total
        subscribeCallback(ApiClient.getInstance().apiService?.applyWithdrawal(params)!!, callBack)
    }


    /**
     * handle comes from the shared AppConstants.letterHandle, so that value must be set before
     * this call; id and type are sent as decimal strings.
     */
    override fun updateStatus(id: Int, type: Int, callBack: ResultCallback<ResultForCommonRsp>) {
        val params = buildParams()
        params[""] = id.toString()
        params["type"] = type.toString()
        params["handle"] = AppConstants.letterHandle.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.updateLetterStatus(params)!!, callBack)
    }


    /**
     * Sends here_id, content and second as given through saveDanmaku.
     */
    override fun getDanmakuAdd(
        hereId: String,
        content: String,
        second: String,
        callBack: ResultCallback<ResultForAddDanmaku>
    ) {
        val params = buildParams()
        params["here_id"] = hereId
        params["content"] = content
        params["second"] = second
        subscribeCallback(ApiClient.getInstance().apiService?.saveDanmaku(params)!!, callBack)
    }


    /**
     * Posts the coordinates as given with the common fields through postHere.
     */
    override fun checkIn(lat: String, lng: String, callBack: ResultCallback<ResultForHere2>) {
        val params = buildParams()
        params["lat"] = lat
        params["lng"] = lng
        subscribeCallback(ApiClient.getInstance().apiService?.postHere(params)!!, callBack)
    }

    /**
     * phone and code are sent exactly as given through loginBySms.
     */
    override fun smsLogin(phone: String, code: String, callBack: ResultCallback<ResultForSmsLogin>) {
        val params = buildParams()
        params["phone"] = phone
        params["code"] = code
        subscribeCallback(ApiClient.getInstance().apiService?.loginBySms(params)!!, callBack)
    }

    /**
     * When timeOnly is true only the common fields are sent. Otherwise is_open is "1" for true and
     * "0" for false, and time is added: isOpen false with "21:00" sends is_open "0" and time
     * "21:00".
     */
    override fun getMsgRemind(
        timeOnly: Boolean,
        isOpen: Boolean,
        time: String,
        callBack: ResultCallback<ResultForMsgRemind>
    ) {
        val params = buildParams()
        if (!timeOnly) {
            params["is_open"] = if (isOpen) "1" else "0"
            params["time"] = time
        }
        subscribeCallback(ApiClient.getInstance().apiService?.getMessageRemind(params)!!, callBack)
    }


    /**
     * Copies type, auth_code, open_id and user_id from the bean into the map unchanged.
     */
    override fun bindAccount(needInfoBean: BindNeedInfoBean, callBack: ResultCallback<ResultForBind>) {
        val params = buildParams()
        params["type"] = needInfoBean.type
        params["auth_code"] = needInfoBean.auth_code
        params["open_id"] = needInfoBean.open_id
        params["user_id"] = needInfoBean.user_id
        subscribeCallback(ApiClient.getInstance().apiService?.bindAccount(params)!!, callBack)
    }


    /**
     * Sends only the common fields to getHereCategory.
     */
    override fun getCategories(callBack: ResultCallback<ResultForCategory>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getHereCategory(params)!!, callBack)
    }


    /**
     * Uses the service's getMessageNum; the getMessageNum method below calls getMessageNumV2 with
     * the same common fields.
     */
    override fun getMsgNum(callBack: ResultCallback<ResultForMsgNum>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getMessageNum(params)!!, callBack)
    }


    /**
     * The status string is sent as open_push through the service's getPushStatus call.
     */
    override fun removeItem(status: String, callBack: ResultCallback<ResultForCommonRsp>) {
        val params = buildParams()
        params["open_push"] = status
        subscribeCallback(ApiClient.getInstance().apiService?.getPushStatus(params)!!, callBack)
    }


    /**
     * content is always sent, while files and log are added only when non-null.
     */
    override fun addFeedBack(
        content: String,
        files: String?,
        log: String?,
        callBack: ResultCallback<ResultForAddFeedBack>
    ) {
        val params = buildParams()
        params["content"] = content
        if (files != null) {
            params["files"] = files
        }
        if (log != null) {
            params["log"] = log
        }
        subscribeCallback(ApiClient.getInstance().apiService?.saveFeedBack(params)!!, callBack)
    }


    /**
     * Sends the id with report_type, content and type as given through postReport.
     */
    override fun report(
        id: String,
        reportType: String,
        content: String,
        type: String,
        callBack: ResultCallback<ResultForReport>
    ) {
        val params = buildParams()
        params[""] = id
        params["report_type"] = reportType
        params["content"] = content
        params["type"] = type
        subscribeCallback(ApiClient.getInstance().apiService?.postReport(params)!!, callBack)
    }


    /**
     * Sends the password with the common fields to setYoungPassword; applyCommon sends the same
     * key to checkYoungPassword.
     */
    override fun ignoreItem(password: String, callBack: ResultCallback<ResultForCommonRsp>) {
        val params = buildParams()
        params["password"] = password
        subscribeCallback(ApiClient.getInstance().apiService?.setYoungPassword(params)!!, callBack)
    }


    /**
     * type and limit are forwarded to getObsToken. The response carries the same DataBean type
     * that uploadFiles takes as its data argument.
     */
    override fun getHwUploadToken(
        type: String,
        limit: String,
        callBack: ResultCallback<ResultForGetHwUploadToken>
    ) {
        val params = buildParams()
        params["type"] = type
        params["limit"] = limit
        subscribeCallback(ApiClient.getInstance().apiService?.getObsToken(params)!!, callBack)
    }


    /**
     * Fixes origin to "0" and num to "1". createOrder below calls the same service method with
     * those values and the target fields supplied by the caller.
     */
    override fun getOrder(payType: String, productId: String, callBack: ResultCallback<ResultForOrder>) {
        val params = buildParams()
        params["pay_type"] = payType
        params["product_id"] = productId
        params["origin"] = "0"
        params["num"] = "1"
        subscribeCallback(ApiClient.getInstance().apiService?.createOrder(params)!!, callBack)
    }


    /**
     * page and type are sent as decimal strings.
     */
    override fun getLetterList(page: Int, type: Int, callBack: ResultCallback<ResultForLetterList>) {
        val params = buildParams()
        params["page"] = page.toString()
        params["type"] = type.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.getLetterList(params)!!, callBack)
    }


    /**
     * Sends an avatar string under avatar; getUserAvator uploads an image file instead.
     */
    override fun setUserAvator(uri: String, callBack: ResultCallback<ResultForSetUserAvator>) {
        val params = buildParams()
        params["avatar"] = (uri)
        subscribeCallback(ApiClient.getInstance().apiService?.setUserAvatar(params)!!, callBack)
    }

    /**
     * Calls getMessageNumV2 with only the common fields.
     */
    override fun getMessageNum(callBack: ResultCallback<ResultForMessageNum2>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getMessageNumV2(params)!!, callBack)
    }


    /**
     * Passes a fresh buildParams map directly, with no extra fields.
     */
    override fun getBuyPackagesInfo(callBack: ResultCallback<ResultForBuyPackagesInfo>) {
        subscribeCallback(ApiClient.getInstance().apiService?.getBuyPackages(buildParams())!!, callBack)
    }


    /**
     * Sends only the common fields to getUserInfo.
     */
    override fun getUserInfo(callBack: ResultCallback<ResultForUserInfo>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getUserInfo(params)!!, callBack)
    }

    /**
     * Requests one page of the user's letters, with page as a decimal string.
     */
    override fun getLetterData(
        page: Int,
        callBack: ResultCallback<ResultForLetterData>
    ) {
        val params = buildParams()
        params["page"] = page.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.getMyLetters(params)!!, callBack)
    }


    /**
     * type is fixed to "0", and the device token is also written to Logcat.
     */
    override fun setDeviceToken(deviceToken: String, callBack: ResultCallback<ResultForSetDeviceToken>) {
        val params = buildParams()
        params["device_token"] = deviceToken
        params["type"] = "0"
        Log.e("", deviceToken)
        subscribeCallback(ApiClient.getInstance().apiService?.setDeviceToken(params)!!, callBack)
    }


    /**
     * Sends only the common fields to getAllHere; getHereList and getHereById use getHereDay and
     * getHereMine.
     */
    override fun getHere(callBack: ResultCallback<ResultForHere>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getAllHere(params)!!, callBack)
    }


    /**
     * device is put again with the same brand_model value buildParams already set, so the map
     * still holds a single device entry.
     */
    override fun getSmsCode(phone: String, callBack: ResultCallback<ResultForGetSms>) {
        val params = buildParams()
        params["phone"] = phone
        params["device"] = DeviceInfo2.getDeviceBrand() + "_" + DeviceInfo2.getDeviceModel()
        subscribeCallback(ApiClient.getInstance().apiService?.requestSms(params)!!, callBack)
    }


    /**
     * Sends nickname to updateUserNickname and reports a ResultForCommonRsp.
     */
    override fun confirmAction(nickName: String, callBack: ResultCallback<ResultForCommonRsp>) {
        val params = buildParams()
        params["nickname"] = nickName
        subscribeCallback(ApiClient.getInstance().apiService?.updateUserNickname(params)!!, callBack)
    }


    /**
     * The caller's type selects the products returned by getPayProducts.
     */
    override fun getRewardProduct(type: String, callBack: ResultCallback<ResultForRewardProduct>) {
        val params = buildParams()
        params["type"] = type
        subscribeCallback(ApiClient.getInstance().apiService?.getPayProducts(params)!!, callBack)
    }


    /**
     * The id is sent as a decimal string through getLetterEdit.
     */
    override fun getLetterDetails(id: Int, callBack: ResultCallback<ResultForLetterDetails>) {
        val params = buildParams()
        params[""] = id.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.getLetterEdit(params)!!, callBack)
    }

    /**
     * Sends only the common fields to getHereDay.
     */
    override fun getHereList(callBack: ResultCallback<ResultForHere>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getHereDay(params)!!, callBack)
    }

    /**
     * Sends the password to checkYoungPassword and reports a ResultForCommonRsp.
     */
    override fun applyCommon(password: String, callBack: ResultCallback<ResultForCommonRsp>) {
        val params = buildParams()
        params["password"] = password
        subscribeCallback(ApiClient.getInstance().apiService?.checkYoungPassword(params)!!, callBack)
    }


    /**
     * order is passed through unchanged to getHereMine.
     */
    override fun getHereById(order: String, callBack: ResultCallback<ResultForHere>) {
        val params = buildParams()
        params["order"] = order
        subscribeCallback(ApiClient.getInstance().apiService?.getHereMine(params)!!, callBack)
    }

    // Token request carries only the client and device fields, without the signed common params
    override fun refreshToken(callBack: ResultCallback<ResultForToken>) {
        val params = HashMap<String, String>()
        params[""] = "android"
        params["device"] = DeviceInfo2.getDeviceBrand() + "_" + DeviceInfo2.getDeviceModel()
        subscribeCallback(ApiClient.getInstance().apiService?.getToken(params)!!, callBack)
    }


    /**
     * Uploads the file at iconPath as a multipart part named avatar, with the common fields
     * alongside. OkHttp reads the file only when it writes the body, so a bad path reaches the
     * callback through onFailure.
     */
    override fun getUserAvator(iconPath: String, callBack: ResultCallback<ResultForUserAvator>) {
        val params = buildParams()
        val file = File(iconPath)
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val part = MultipartBody.Part.createFormData("avatar", file.name, requestBody)
        subscribeCallback(ApiClient.getInstance().apiService?.uploadUserAvatar(part, params)!!, callBack)
    }


    /**
     * Sends only the common fields to getVoiceSkin.
     */
    override fun getVoiceSkins(callBack: ResultCallback<ResultForVoiceSkin>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getVoiceSkin(params)!!, callBack)
    }


    /**
     * Sends only the common fields to getLetterMaterials.
     */
    override fun getLetterPaperInfo(callBack: ResultCallback<ResultForLetterPaperInfo>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getLetterMaterials(params)!!, callBack)
    }

    /**
     * page is sent as a decimal string.
     */
    override fun getWithDrawalHistory(page: Int, callBack: ResultCallback<ResultForWithDrawalHistory>) {
        val params = buildParams()
        params["page"] = page.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.getWithdrawalHistory(params)!!, callBack)
    }

    /**
     * Sends only the common fields to getMessageEvent.
     */
    override fun getMessageEvents(callBack: ResultCallback<ResultForMessageEvent>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getMessageEvent(params)!!, callBack)
    }

    /**
     * Sends only the common fields to getConfig.
     */
    override fun getConfig(callBack: ResultCallback<ResultForConfig>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getConfig(params)!!, callBack)
    }


    /**
     * Fetches the comment list for the given here_id through getHereCommentList.
     */
    override fun getDanmaku(hereId: String, callBack: ResultCallback<ResultForDanmaku>) {
        val params = buildParams()
        params["here_id"] = hereId
        subscribeCallback(ApiClient.getInstance().apiService?.getHereCommentList(params)!!, callBack)
    }


    /**
     * Sends page to getMessages; getMsgDetail sends the same key to getNoticeMessages.
     */
    override fun getMsg(currentPage: String, callBack: ResultCallback<ResultForMsg>) {
        val params = buildParams()
        params["page"] = currentPage
        subscribeCallback(ApiClient.getInstance().apiService?.getMessages(params)!!, callBack)
    }


    /**
     * The id is sent as a decimal string through getLetterRecipient.
     */
    override fun getUserLetterNickName(id: Int, callBack: ResultCallback<ResultForUserLetterNickName>) {
        val params = buildParams()
        params[""] = id.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.getLetterRecipient(params)!!, callBack)
    }

    /**
     * here_id and type are passed through unchanged.
     */
    override fun getShareUrl(hereId: String, type: String, callBack: ResultCallback<ResultForShareUrl>) {
        val params = buildParams()
        params["here_id"] = hereId
        params["type"] = type
        subscribeCallback(ApiClient.getInstance().apiService?.getHereShareUrl(params)!!, callBack)
    }

    /**
     * Follows the same steps as uploadRecord but tied to an existing here_id and sent to
     * uploadRecordComment, without category, attach or voice skin fields.
     */
    override fun uploadRecordInfo(
        recordPath: String,
        lat: String,
        lng: String,
        durationMs: Long,
        content: String,
        hereId: String,
        callBack: ResultCallback<ResultForRecord>
    ) {
        // Same tie-to-even rounding as uploadRecord: 1499 ms gives "1" and 1500 ms gives "2".
        val record_time = round(durationMs * 1.0f / 1000).toInt().toString()
        val params = buildParams()
        params["here_id"] = hereId
        params["lat"] = lat
        params["lng"] = lng
        params["content"] = content
        params["duration"] = record_time
        Log.e("recordtime", record_time)
        LogWriter.writeLog("记录回复录音时长", record_time)

        // As in uploadRecord, the stream only feeds the size log; failures are logged and the
        // upload still proceeds.
        val file = File(recordPath)
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            val size = inputStream.available().toString()
            LogWriter.writeLog("回复录音文件大小", size)

        } catch (e: Exception) {
            LogWriter.writeLog("回复录音文件大小", e.toString())
        } finally {
            inputStream?.close()
        }
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val part = MultipartBody.Part.createFormData("", file.name, requestBody)
        subscribeCallback(ApiClient.getInstance().apiService?.uploadRecordComment(part, params)!!, callBack)
    }

    /**
     * letter_type comes from the shared AppConstants.letterType, which must be set before this
     * call.
     */
    override fun getLetterBetween(id: Int, type: Int, callBack: ResultCallback<ResultforLetterBetween>) {
        val params = buildParams()
        params[""] = id.toString()
        params["type"] = type.toString()
        params["letter_type"] = AppConstants.letterType.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.getLetterCorrespondence(params)!!, callBack)
    }

    /**
     * out_trade_no is taken from AppConstants.token, so that field must be set before this call;
     * no argument carries it.
     */
    override fun getPayStatus(callBack: ResultCallback<ResultForPayStatus>) {
        val params = buildParams()
        params["out_trade_no"] = AppConstants.token
        subscribeCallback(ApiClient.getInstance().apiService?.checkPayOrder(params)!!, callBack)
    }

    /**
     * The id is sent as a decimal string through likeHere.
     */
    override fun getHereGood(id: Int, callBack: ResultCallback<ResultForHereGood>) {
        val params = buildParams()
        params[""] = id.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.likeHere(params)!!, callBack)
    }

    /**
     * Sends only the common fields to getBgm.
     */
    override fun getBgm(callBack: ResultCallback<ResultForGetBgm>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getBgm(params)!!, callBack)
    }

    /**
     * page is sent as a decimal string.
     */
    override fun getOrders(page: Int, callBack: ResultCallback<ResultForOrders>) {
        val params = buildParams()
        params["page"] = page.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.getOrders(params)!!, callBack)
    }

    /**
     * Sends only the common fields; markMessagesRead targets a single id and type.
     */
    override fun markAllMessagesRead(callBack: ResultCallback<ResultForMessageRead>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.markAllMessagesRead(params)!!, callBack)
    }

    /**
     * page is sent as a decimal string.
     */
    override fun getRewardList(page: Int, callBack: ResultCallback<ResultForRewardList>) {
        val params = buildParams()
        params["page"] = page.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.getRewardList(params)!!, callBack)
    }

    /**
     * infoId is sent as info_id through setHereRead.
     */
    override fun changeCommonState(infoId: Int, callBack: ResultCallback<ResultForCommonRsp>) {
        val params = buildParams()
        params["info_id"] = infoId.toString()
        subscribeCallback(ApiClient.getInstance().apiService?.setHereRead(params)!!, callBack)
    }

    /**
     * Sends only the common fields to getPrivacyMenu.
     */
    override fun getPrivacyMenu(callBack: ResultCallback<ResultForPrivacyMenuData>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getPrivacyMenu(params)!!, callBack)
    }

    /**
     * Sends only the common fields to disableUser.
     */
    override fun disableAccount(callBack: ResultCallback<ResultForDisable>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.disableUser(params)!!, callBack)
    }

    /**
     * here_id is passed through unchanged to removeMyVoice.
     */
    override fun removeMyVoice(hereId: String, callBack: ResultCallback<ResultForRemoveMyVoice>) {
        val params = buildParams()
        params["here_id"] = hereId
        subscribeCallback(ApiClient.getInstance().apiService?.removeMyVoice(params)!!, callBack)
    }

    /**
     * version, os_version and channel are put again with the same values buildParams already set,
     * which replaces them in place.
     */
    override fun getUpdateInfo(callBack: ResultCallback<ResultForGetUpdateInfo>) {
        val params = buildParams()
        params["version"] = "2.0.3"
        params["os_version"] = Build.VERSION.SDK_INT.toString()
        var channel = AnalyticsConfig.getChannel(context)
        if (channel == null) {
            channel = ""
        }
        params["channel"] = channel
        subscribeCallback(ApiClient.getInstance().apiService?.getVersionUpdate(params)!!, callBack)
    }

    /**
     * Builds a JSON body instead of a parameter map. The config sets add_punc to "yes" and
     * property to "chinese_16k_general", and data holds the file at filePath as Base64 from
     * ViewUtils.fileToBase64, which grows the size by about a third (a 300 KB file becomes about
     * 400 KB of text). projectId and xAuthToken go straight to the service, and no buildParams
     * fields are sent. A null AppConstants.gson yields an empty body string.
     */
    override fun uploadVoiceToHw(
        projectId: String,
        xAuthToken: String,
        filePath: String,
        callBack: ResultCallback<ResultForUpVoiceToHw>
    ) {
        val bean = UpVoiceBean()
        val bean2 = UpVoiceBean.ConfigBean()
        bean2.add_punc = "yes"
        bean2.audio_format = ""
        bean2.property = "chinese_16k_general"
        bean.config = bean2
        bean.data = ViewUtils.fileToBase64(filePath)
        val body: RequestBody = RequestBody.create(
            "application/json;charset=UTF-8".toMediaTypeOrNull(),
            AppConstants.gson?.toJson(bean) ?: ""
        )
        subscribeCallback(ApiClient.getInstance().apiService?.uploadShortAudio(projectId, xAuthToken, body)!!, callBack)
    }

    /**
     * Sends only the common fields to getHereMineNew.
     */
    override fun getHereNew(callBack: ResultCallback<ResultForHereNew>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getHereMineNew(params)!!, callBack)
    }

    /**
     * page is passed through unchanged to getNoticeMessages.
     */
    override fun getMsgDetail(currentPage: String, callBack: ResultCallback<ResultForMsg>) {
        val params = buildParams()
        params["page"] = currentPage
        subscribeCallback(ApiClient.getInstance().apiService?.getNoticeMessages(params)!!, callBack)
    }

    /**
     * Unlike getOrder, origin, num, target_user_id and comment_id all come from the caller and are
     * sent as given.
     */
    override fun createOrder(
        payType: String,
        productId: String,
        origin: String,
        num: String,
        targetUserId: String,
        commentId: String,
        callBack: ResultCallback<ResultForOrder>
    ) {
        val params = buildParams()
        params["pay_type"] = payType
        params["product_id"] = productId
        params["origin"] = origin
        params["num"] = num
        params["target_user_id"] = targetUserId
        params["comment_id"] = commentId
        subscribeCallback(ApiClient.getInstance().apiService?.createOrder(params)!!, callBack)
    }

    /**
     * Sends the local use time minus the server-stored use time, divided by 1000 and then by 60,
     * as a float string. With millisecond counts, local 600000 and server 420000 give "3.0", and a
     * local value below the server one gives a negative number. Both reads use MyApplication
     * contexts rather than this instance's context.
     */
    override fun getRecordTime(callBack: ResultCallback<ResultForRecordTime>) {
        val tmUt = TeenModeHelper.getTodayUseTimeFromServer(MyApplication.getAppContext())
        val localUt = TeenModeHelper.getTodayUseTime(MyApplication.getCurrentActivity())
        val params = buildParams()
        params["time"] = ((localUt - tmUt) / 1000.0f / 60).toString()
        subscribeCallback(ApiClient.getInstance().apiService?.recordYoungTime(params)!!, callBack)
    }

    /**
     * Sends only the common fields to authorizeAlipay.
     */
    override fun getZfbAuth(callBack: ResultCallback<ResultForZfbAuth>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.authorizeAlipay(params)!!, callBack)
    }

    /**
     * login_token is sent with the common fields; the token already stored goes along through
     * buildParams.
     */
    override fun login(loginToken: String, callBack: ResultCallback<ResultForLogin>) {
        val params = buildParams()
        params["login_token"] = loginToken
        subscribeCallback(ApiClient.getInstance().apiService?.login(params)!!, callBack)
    }

    /**
     * Coordinates are sent only when lat is non-empty. lng is then sent as given even if empty,
     * and an empty lat drops both keys.
     */
    override fun getHereNewByLocation(lat: String, lng: String, callBack: ResultCallback<ResultForHereNew>) {
        val params = buildParams()
        if (lat != "") {
            params["lat"] = lat
            params["lng"] = lng
        }
        subscribeCallback(ApiClient.getInstance().apiService?.getHereAudioList(params)!!, callBack)
    }

    /**
     * Sends only the common fields to getPayConfig.
     */
    override fun getPayConfig(callBack: ResultCallback<ResultForPayConfig>) {
        val params = buildParams()
        subscribeCallback(ApiClient.getInstance().apiService?.getPayConfig(params)!!, callBack)
    }

}
