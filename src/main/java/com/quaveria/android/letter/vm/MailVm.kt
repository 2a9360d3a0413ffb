/*
 * Fetches letter data through AppConstants.netModule and publishes each result into its own
 * LiveData for the UI to observe. Each public action starts one network call with an anonymous
 * ResultCallback. Success writes the response into the matching LiveData, and failure writes null,
 * so observers must treat null as a failed request. When netModule is null, no call is made and no
 * LiveData changes.
 */
package com.quaveria.android.letter.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForLetterDetails
import com.quaveria.android.bean.ResultForLetterList
import com.quaveria.android.bean.ResultForUserLetterNickName
import app.config.AppConstants

class MailVm : ViewModel() {
    /**
     * Each of the four LiveData has exactly one writer: letterListLive is set by loadLetterList,
     * commonRspLive by updateLetterStatus, letterDetailsLive by loadLetterDetails and nickNameLive
     * by loadRecipientNickName.
     */
    private val letterListLive: MutableLiveData<ResultForLetterList?> = MutableLiveData<ResultForLetterList?>()
    private val commonRspLive: MutableLiveData<ResultForCommonRsp?> = MutableLiveData<ResultForCommonRsp?>()
    private val letterDetailsLive: MutableLiveData<ResultForLetterDetails?> = MutableLiveData<ResultForLetterDetails?>()
    private val nickNameLive : MutableLiveData<ResultForUserLetterNickName?> = MutableLiveData<ResultForUserLetterNickName?>()

    /**
     * The getters return the MutableLiveData itself, so callers can set values as well as observe
     * them.
     */
    fun getLetterListLive(): MutableLiveData<ResultForLetterList?> {
        return letterListLive
    }

    fun getLetterDetailsLive(): MutableLiveData<ResultForLetterDetails?> {
        return letterDetailsLive
    }

    fun getNickNameLive() : MutableLiveData<ResultForUserLetterNickName?> {
        return nickNameLive
    }

    fun getCommonRspLive(): MutableLiveData<ResultForCommonRsp?> {
        return commonRspLive
    }

    /**
     * Every call sends the fixed status value 2 together with position, whatever the letter.
     */
    fun updateLetterStatus(position: Int) {
        AppConstants.netModule?.let {
            it.updateStatus(position, 2, object : ResultCallback<ResultForCommonRsp> {
                override fun onSuccess(mData: ResultForCommonRsp) {
                    // The response does not carry the position on its own, so it is copied back
                    // here; the observer can then tell which item the update belonged to.
                    mData.position = position
                    // Assigning value goes through setValue, which LiveData allows only on the
                    // main thread, and it notifies active observers at once.
                    commonRspLive.value = mData
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    Log.e("jskldfjlksd",msg)
                    commonRspLive.value = null
                }
            })
        }
    }

    fun loadLetterDetails(letterId: Int) {
        AppConstants.netModule?.let {
            it.getLetterDetails(letterId,object :ResultCallback<ResultForLetterDetails>{
                override fun onSuccess(mData: ResultForLetterDetails) {
                    letterDetailsLive.value = mData
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    Log.e("jskldfjlksd",msg)
                    letterDetailsLive.value = null
                }
            }
            )
        }

    }

    /**
     * The same LiveData holds whichever page arrived last, so a later pageNum replaces the earlier
     * result instead of adding to it.
     */
    fun loadLetterList(pageNum:Int,pageSize:Int) {
        AppConstants.netModule?.let {
            it.getLetterList(pageNum,pageSize,object :ResultCallback<ResultForLetterList>{
                override fun onSuccess(mData: ResultForLetterList) {
                    letterListLive.value = mData
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    Log.e("jskldfjlksd",msg)
                    letterListLive.value = null
                }
            }
            )
        }

    }

    /**
     * The lookup key is data.data.recipient_id, taken from details already loaded by
     * loadLetterDetails.
     */
    fun loadRecipientNickName(data: ResultForLetterDetails) {
        AppConstants.netModule?.let {
            it.getUserLetterNickName(data.data.recipient_id,object : ResultCallback<ResultForUserLetterNickName> {
                override fun onFailure(msg: String) {
                    nickNameLive.value = null
                }

                override fun onComplete() {
                }

                override fun onSuccess(mData: ResultForUserLetterNickName) {
                    // The original details are attached to the nickname response, so one observer
                    // gets both in a single value.
                    mData.setLetterDetails(data)
                    nickNameLive.value = mData
                }

            })
        }

    }

}
