/*
 * Backs a letter-editing screen with four LiveData streams, each filled by a callback from
 * AppConstants.netModule. Each public method starts one request; when netModule is null nothing is
 * sent and no LiveData changes. The callbacks copy the request's own argument into the response,
 * such as the letter id or the sent status, so observers can tell which call it answers. A failure
 * posts null, except saving, which posts a built result marked with status 0. The callbacks use
 * setValue, so they must be invoked on the main thread.
 */
package com.quaveria.android.letter.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForLetterPaperInfo
import com.quaveria.android.bean.ResultForLetterSave
import com.quaveria.android.bean.ResultForUserLetterNickName
import app.config.AppConstants

class EditLetterVm : ViewModel() {

    /**
     * The lazy delegate creates each LiveData on first access, whether that comes from an observer
     * or a callback.
     */
    val saveLiveData by lazy {
        MutableLiveData<ResultForLetterSave>()
    }

    val commonLiveData by lazy {
        MutableLiveData<ResultForCommonRsp>()
    }

    val nickNameLiveData by lazy {
        MutableLiveData<ResultForUserLetterNickName>()
    }

    val paperInfoLiveData by lazy {
        MutableLiveData<ResultForLetterPaperInfo>()
    }

    /**
     * Sends updateStatus with 1 as the second argument. The answer reaches commonLiveData with
     * letterId stored in its position field.
     */
    fun loadLetter(letterId: Int) {
        AppConstants.netModule?.updateStatus(
            letterId,
            1,
            EditLetterCommonCallback(letterId, this)
        )
    }

    fun loadPaperInfo() {
        AppConstants.netModule?.getLetterPaperInfo(object :
            ResultCallback<ResultForLetterPaperInfo>{
            override fun onSuccess(mData: ResultForLetterPaperInfo) {
                paperInfoLiveData.value=mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                // Null is how failure reaches observers, so they must handle it.
                paperInfoLiveData.value=null
            }
        })
    }

    fun loadNickName(nickId: Int) {
        AppConstants.netModule?.getUserLetterNickName(
            nickId,
            EditLetterNickNameCallback(nickId, this)
        )
    }

    /**
     * Every argument is passed through unchanged. status must parse as an Int, because the save
     * callback calls toInt on it in both outcomes.
     */
    fun saveLetter(
        letter_id: String,
        recipient_id: String,
        recipient_name: String,
        content: String,
        status: String,
        letter_paper: String,
        envelope: String,
        sender_name: String,
        here_comment_id: String,
        voiceId: String
    ) {
        AppConstants.netModule?.saveLetter(
            letter_id,
            recipient_id,
            recipient_name,
            content,
            status,
            letter_paper,
            envelope,
            sender_name,
            here_comment_id,
            voiceId,
            EditLetterSaveCallback(status, this)
        )
    }

    /**
     * This is a nested class, not an inner one, so it reaches the ViewModel only through the vm it
     * is given.
     */
    class EditLetterNickNameCallback(
        private val userId: Int,
        private val vm: EditLetterVm
    ) : ResultCallback<ResultForUserLetterNickName> {
        override fun onSuccess(mData: ResultForUserLetterNickName) {
            // The requested id is stamped on the response so observers know whose nickname
            // arrived.
            mData.userId = userId
            vm.nickNameLiveData.value = mData
        }

        override fun onComplete() {
        }

        override fun onFailure(msg: String) {
            vm.nickNameLiveData.value = null
        }
    }

    class EditLetterSaveCallback(
        private val status: String,
        private val vm: EditLetterVm
    ) : ResultCallback<ResultForLetterSave> {
        override fun onSuccess(mData: ResultForLetterSave) {
            // A status of "2" gives sendStatus 2, so the observer learns which kind of save this
            // answers.
            mData.sendStatus = status.toInt()
            vm.saveLiveData.value = mData
        }

        override fun onComplete() {
            Log.e("complete", "**********************************")
        }

        override fun onFailure(msg: String) {
            Log.e("jskldfjlksd", msg)
            // Failure still produces a ResultForLetterSave, so observers of saveLiveData take one
            // path. status 0 tells it apart from a reply.
            val save = ResultForLetterSave()
            save.sendStatus = status.toInt()
            save.status = 0
            vm.saveLiveData.value = save
        }

    }

    class EditLetterCommonCallback(
        private val position: Int,
        private val vm: EditLetterVm
    ) : ResultCallback<ResultForCommonRsp> {
        override fun onSuccess(mData: ResultForCommonRsp) {
            // position holds the letterId that loadLetter passed in.
            mData.position = position
            vm.commonLiveData.value = mData
        }

        override fun onComplete() {
            Log.e("complete", "**********************************")
        }

        override fun onFailure(msg: String) {
            Log.e("jskldfjlksd", msg)
            vm.commonLiveData.value = null
        }

    }
}
