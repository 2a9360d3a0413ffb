/*
 * Holds message-list and nickname state for a message fragment, fed by requests through
 * AppConstants.netModule. Both page loaders write msgData, so observers see whichever response
 * arrives last and cannot tell which loader produced it. Nickname lookups go through
 * NicknameCallback, which tags the result with the ids of its request. Marking messages read
 * ignores the outcome. A null netModule skips a request silently.
 */
package com.quaveria.android.msg.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.bean.ResultForMessageRead
import com.quaveria.android.bean.ResultForMsg
import com.quaveria.android.bean.ResultForUserLetterNickName
import callback.ResultCallback

class MsgFragmentVm : ViewModel() {

    public val msgData: MutableLiveData<ResultForMsg> by lazy { MutableLiveData() }
    public val nicknameData: MutableLiveData<ResultForUserLetterNickName> by lazy { MutableLiveData() }

    /**
     * Queries getMsgDetail for the given page, and sets msgData to null on failure.
     */
    fun loadCurrentMsgs(currentPage: String) {
        val api = AppConstants.netModule
        api?.getMsgDetail(currentPage, object : ResultCallback<ResultForMsg> {
            override fun onSuccess(mData: ResultForMsg) {
                msgData.value = mData
            }
            override fun onFailure(msg: String) {
                msgData.value = null
            }
            override fun onComplete() {}
        })
    }

    fun fetchUserNickname(userId: Int, replyCommentId: Int) {
        val api = AppConstants.netModule
        api?.getUserLetterNickName(userId, NicknameCallback(userId, replyCommentId, this))
    }

    /**
     * Carries userId and replyCommentId across the asynchronous call. On success they are written
     * into the returned object, so an observer of nicknameData can match the result to the comment
     * it asked about.
     */
    private class NicknameCallback(
        private val userId: Int,
        private val replyCommentId: Int,
        private val vm: MsgFragmentVm
    ) : ResultCallback<ResultForUserLetterNickName> {
        override fun onSuccess(mData: ResultForUserLetterNickName) {
            mData.apply {
                setUserId(this@NicknameCallback.userId)
                setReplyCommentId(this@NicknameCallback.replyCommentId)
                vm.nicknameData.value = this
            }
        }
        override fun onFailure(msg: String) {
            vm.nicknameData.value = null
        }
        override fun onComplete() {}
    }

    fun loadMsgsForPage(currentPage: String) {

        val api = AppConstants.netModule
        api?.getMsg(currentPage, object : ResultCallback<ResultForMsg> {
            override fun onSuccess(mData: ResultForMsg) {
                msgData.value = mData
            }
            override fun onFailure(msg: String) {
                msgData.value = null
            }
            override fun onComplete() {}
        })

    }

    fun markMessagesRead(
        fromUserId: Int,
        toUserId: Int
    ) {
        val api = AppConstants.netModule
        // The outcome is discarded, and no LiveData changes whether the server succeeds or fails.
        api?.markMessagesRead(fromUserId, toUserId, EmptyReadCallback())
    }

    private class EmptyReadCallback : ResultCallback<ResultForMessageRead> {
        override fun onSuccess(mData: ResultForMessageRead) {}
        override fun onFailure(msg: String) {}
        override fun onComplete() {}
    }

}
