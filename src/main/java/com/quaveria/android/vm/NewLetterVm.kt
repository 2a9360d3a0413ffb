/*
 * Loads a user's letters, one letter's details and a recipient's nickname, and updates a letter's
 * status. Each request writes its response into its own LiveData, read through a getter; on
 * failure the message is logged and null is posted. performAction sets a letter's status to 2 and
 * writes the letter id into the response's position. fetchNickName takes a details response
 * already loaded and attaches it to the nickname result, so one observer gets both.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForLetterData
import com.quaveria.android.bean.ResultForLetterDetails
import com.quaveria.android.bean.ResultForUserLetterNickName
import app.config.AppConstants
import callback.ResultCallback

class NewLetterVm : ViewModel() {

    private val commonRspLiveData = MutableLiveData<ResultForCommonRsp?>()

    /**
     * Sends status 2 for the letter with this id; the result or null goes to commonRspLiveData.
     */
    fun performAction(id: Int) {
        AppConstants.netModule?.updateStatus(
            id, 2,
            object : ResultCallback<ResultForCommonRsp> {
                override fun onSuccess(mData: ResultForCommonRsp) {
                    // Writes the request id into the response, so the observer knows which letter
                    // changed even if several updates finish out of order.
                    mData.position = id
                    commonRspLiveData.value = mData
                }

                override fun onFailure(msg: String) {
                    Log.e("jskldfjlksd", msg)
                    commonRspLiveData.value = null
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }
            })
    }

    fun getCommonRspLiveData() = commonRspLiveData

    private val letterDataLiveData = MutableLiveData<ResultForLetterData?>()

    /**
     * Loads one page of letters into letterDataLiveData; each call replaces the previous page, so
     * pages are not merged here.
     */
    fun fetchLetterList(current_page: Int) {
        AppConstants.netModule?.getLetterData(
            current_page,
            object : ResultCallback<ResultForLetterData> {
                override fun onSuccess(mData: ResultForLetterData) {
                    letterDataLiveData.value = mData
                }

                override fun onFailure(msg: String) {
                    Log.e("jskldfjlksd", msg)
                    letterDataLiveData.value = null
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }
            })
    }

    fun getLetterDataLiveData() = letterDataLiveData

    private val letterDetailsLiveData = MutableLiveData<ResultForLetterDetails?>()

    /**
     * Posts the details for letter_id, or null on failure, to letterDetailsLiveData.
     */
    fun fetchLetterDetails(letter_id: Int) {
        AppConstants.netModule?.getLetterDetails(
            letter_id,
            object : ResultCallback<ResultForLetterDetails> {
                override fun onSuccess(mData: ResultForLetterDetails) {
                    letterDetailsLiveData.value = mData
                }

                override fun onFailure(msg: String) {
                    Log.e("jskldfjlksd", msg)
                    letterDetailsLiveData.value = null
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }
            })
    }

    fun getLetterDetailsLiveData() = letterDetailsLiveData

    private val nickNameLiveData = MutableLiveData<ResultForUserLetterNickName?>()

    fun getNickNameLiveData() = nickNameLiveData

    /**
     * Requires a details response whose data is present, since the nickname is looked up by its
     * recipient_id.
     */
    fun fetchNickName(data: ResultForLetterDetails) {
        AppConstants.netModule
            ?.getUserLetterNickName(data.data.recipient_id, object : ResultCallback<ResultForUserLetterNickName> {
                override fun onSuccess(mData: ResultForUserLetterNickName) {
                    // Attaching the details lets the nickname observer render the letter without
                    // also waiting on letterDetailsLiveData.
                    mData.letterDetails = data
                    nickNameLiveData.value = mData
                }
                // On failure the attached details are lost too, since only null is posted.
                override fun onFailure(msg: String) { nickNameLiveData.value = null }
                override fun onComplete() {}
            })
    }
}
