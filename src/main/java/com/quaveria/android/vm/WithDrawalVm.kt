/*
 * Runs the withdrawal and account-binding requests and publishes each result through its own
 * MutableLiveData. Every network call goes through the shared AppConstants.netModule: success
 * stores the response, failure stores null, and observers tell the two apart by null. If netModule
 * is null, a call does nothing and its LiveData keeps its previous value. Binding has two stages.
 * bindWechat and bindAlipay get platform credentials and post a BindNeedInfoBean on the default
 * EventBus. bindNeedInfo sends such a bean to the server and attaches it to the returned
 * ResultForBind.
 */
package com.quaveria.android.vm

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.alipay.sdk.app.AuthTask
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.quaveria.android.bean.AuthResult
import com.quaveria.android.bean.BindNeedInfoBean
import com.quaveria.android.bean.ResultForBind
import com.quaveria.android.bean.ResultForToWithDrawal
import com.quaveria.android.bean.ResultForWithDrawalHistory
import com.quaveria.android.bean.ResultForZfbAuth
import com.quaveria.android.util.LogWriter
import io.reactivex.Observable
import io.reactivex.Observer
import org.greenrobot.eventbus.EventBus
import io.reactivex.schedulers.Schedulers
import callback.ResultCallback
import io.reactivex.disposables.Disposable

class WithDrawalVm: ViewModel() {
    /**
     * Holds the latest authorization-info response, or null after a failed request.
     */
    private val zfbAuthLiveData: MutableLiveData<ResultForZfbAuth> = MutableLiveData<ResultForZfbAuth>()
    fun getZfbAuthLiveData(): MutableLiveData<ResultForZfbAuth>? {
        return zfbAuthLiveData
    }

    fun loadZfbAuth() {
        val netModule = AppConstants.netModule
        netModule?.getZfbAuth(object : ResultCallback<ResultForZfbAuth>{
            override fun onSuccess(mData: ResultForZfbAuth) {
                getZfbAuthLiveData()?.value = mData
            }

            override fun onFailure(msg: String) {
               getZfbAuthLiveData()?.value = null
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
        })

    }


    /**
     * 提现记录数据
     */
    private val historyLiveData = MutableLiveData<ResultForWithDrawalHistory>()
    fun getHistoryLiveData(): MutableLiveData<ResultForWithDrawalHistory>? {
        return historyLiveData
    }




    /**
     * The page number is passed unchanged, and each response replaces the LiveData value instead
     * of adding to it. A list that spans several pages must therefore be built up by the observer.
     */
    fun loadWithDrawalHistory(page:Int) {
        val netModule = AppConstants.netModule
        netModule?.getWithDrawalHistory(page, object : ResultCallback<ResultForWithDrawalHistory> {
            override fun onSuccess(mData: ResultForWithDrawalHistory) {
                getHistoryLiveData()?.value = mData
            }

            override fun onFailure(msg: String) {
                getHistoryLiveData()?.value = null
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
        })
    }

    /**
     * 申请提现
     */
    fun applyWithDrawal(type: String, total: String): Unit {
        val netModule = AppConstants.netModule
        netModule?.withdraw(type,total, object : ResultCallback<ResultForToWithDrawal> {
            override fun onSuccess(mData: ResultForToWithDrawal) {
                getToWithDrawalLiveData()?.value = mData
            }

            override fun onFailure(msg: String) {
                getToWithDrawalLiveData()?.value = null
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
        })
    }

    /**
     * This is declared after applyWithDrawal, but property initializers run during construction,
     * so it exists before any method can be called.
     */
    private val toWithDrawalLiveData = MutableLiveData<ResultForToWithDrawal>()
    fun getToWithDrawalLiveData(): MutableLiveData<ResultForToWithDrawal>? {
        return toWithDrawalLiveData
    }

    /**
     * 绑定
     */
    private val bindLiveData = MutableLiveData<ResultForBind>()
    fun getBindLiveData(): MutableLiveData<ResultForBind>? {
        return bindLiveData
    }
    fun bindNeedInfo(bindBean: BindNeedInfoBean) {
        val netModule = AppConstants.netModule
        netModule?.bindAccount(bindBean,  object : ResultCallback<ResultForBind> {
            override fun onSuccess(mData: ResultForBind) {
                // Copies the submitted bean onto the server response so observers get the account
                // type and identifiers that were bound together with the result.
                mData.bindNeedInfoBean = bindBean
                getBindLiveData()?.value = mData
            }

            override fun onFailure(msg: String) {
                getBindLiveData()?.value = null
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
        })
    }


    /**
     * 微信获取用户信息
     */
    fun bindWechat(activity: Activity) {
        val share_media = SHARE_MEDIA.WEIXIN
        UMShareAPI.get(activity).getPlatformInfo(activity, share_media, object : UMAuthListener {
            override fun onComplete(
                platform: SHARE_MEDIA,
                action: Int,
                _data: MutableMap<String, String>
            ) {
                LogWriter.writeLog("bindWechat", "Authorize onComplete:" + action + " _data:" + _data.keys)

                // The fields are the type code, auth code, open id and user id, matching the order
                // used in bindAlipay. Only the open id is filled here, and it falls back to an
                // empty string when the map has no "openid" key.
                val bindNeedInfoBean = BindNeedInfoBean("1", "", _data["openid"] ?: "", "")  //微信

                // The credentials leave through EventBus rather than LiveData, so any registered
                // subscriber for BindNeedInfoBean receives them.
                EventBus.getDefault().post(bindNeedInfoBean)

            }

            override fun onCancel(platform: SHARE_MEDIA, action: Int) {

                LogWriter.writeLog("bindWechat", "Authorize onCancel" +  action);

            }

            override fun onError(
                platform: SHARE_MEDIA,
                action: Int,
                _throwable: Throwable
            ) {
                LogWriter.writeLog("bindWechat", "Authorize onError:" + action + " _Throwable:" + _throwable);

            }

            override fun onStart(platform: SHARE_MEDIA) {
                LogWriter.writeLog("bindWechat", "Authorize onStart:" + platform);

            }
        })
    }

    fun bindAlipay(activity: Activity , authString: String) {

        // Alipay authorization runs inside the stream; its result is posted as a BindNeedInfoBean
        Observable.create<Map<String, String>> {
            // authV2 blocks until the user finishes the authorization flow, which is why the
            // stream subscribes on a new thread. Passing true asks the SDK to show its loading
            // indicator.
            val result = AuthTask(activity).authV2(authString, true)
            it.onNext(result)
        }.subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            .subscribe(object : Observer<Map<String, String>> {
                // observeOn(newThread) delivers this callback on yet another background thread, so
                // the EventBus post below happens off the main thread.
                override fun onNext(mData: Map<String, String>) {
                    // AuthResult parses the raw result map into named fields such as authCode,
                    // alipayOpenId and user_id.
                    val authResult = AuthResult(mData, true)

                    val showStr = authResult.alipayOpenId
                    var auth_code = authResult.authCode
                    val user_id = authResult.user_id
                    Log.e("jsdlkflsdf",mData.keys.toString())
                    // Type "2" marks this as the second account type, next to "1" in bindWechat.
                    // Here the auth code, open id and user id are all taken from the parsed
                    // result.
                    val bindNeedInfoBean = BindNeedInfoBean("2",auth_code!!,showStr!!,user_id!!)
                    EventBus.getDefault().post(bindNeedInfoBean)

                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })


    }



    /**
     * Removes the stored WeChat authorization through the same API used for login. Every callback
     * is empty, so the caller gets no report of whether removal succeeded.
     */
    fun unbindWechat(activity: Activity) {
        UMShareAPI.get(activity).deleteOauth(activity,SHARE_MEDIA.WEIXIN,object : UMAuthListener{
            override fun onComplete(
                platform: SHARE_MEDIA?,
                action: Int,
                data: MutableMap<String, String>?
            ) {
            }

            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            }

            override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
            }

            override fun onStart(platform: SHARE_MEDIA?) {
            }

        })
    }

}
