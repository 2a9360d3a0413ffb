/*
 * Supports a view of the letters between two users: the letter list, a user's nickname, and status
 * updates on single letters. Each call goes through AppConstants.netModule and does nothing when
 * that is null. Results reach LiveData with the request's arguments stamped on them, or null on
 * failure. markLetterRead differs: its result is never stored and only leads to an
 * UpdateLetterIsRead EventBus post. currentLetterId is the one piece of state shared between its
 * calls.
 */
package com.quaveria.android.letter.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.greenrobot.eventbus.EventBus
import callback.ResultCallback
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForUserLetterNickName
import com.quaveria.android.bean.ResultforLetterBetween
import com.quaveria.android.bean.UpdateLetterIsRead
import app.config.AppConstants

class LetterBetweenVm : ViewModel() {

    /**
     * Starts at -1, so the first markLetterRead call for any other id is sent.
     */
    private var currentLetterId = -1

    val betweenLiveData by lazy {
        MutableLiveData<ResultforLetterBetween>()
    }

    val commonLiveData by lazy {
        // The type is nullable because both failure paths post null here.
        MutableLiveData<ResultForCommonRsp?>()
    }

    val nickNameLiveData by lazy {
        MutableLiveData<ResultForUserLetterNickName>()
    }

    /**
     * Both the list position and the letter id travel with the request, so the observer can update
     * the right row.
     */
    fun loadLetter(letterId: Int, position: Int) {
        AppConstants.netModule?.updateStatus(
            letterId,
            1,
            LetterBetweenCommonCallback(position, letterId, this)
        )
    }

    fun loadBetweenLetters(currentUser: Int, otherUser: Int) {
        AppConstants.netModule?.getLetterBetween(
            currentUser,
            otherUser,
            object : ResultCallback<ResultforLetterBetween> {
                override fun onSuccess(mData: ResultforLetterBetween) {
                    betweenLiveData.value = mData
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    Log.e("jskldfjlksd", msg)
                    // A null value tells observers that loading failed.
                    betweenLiveData.value = null
                }
            })
    }

    fun loadNickName(userId: Int) {
        AppConstants.netModule?.getUserLetterNickName(
            userId,
            LetterBetweenNickNameCallback(userId, this)
        )
    }

    /**
     * It holds no ViewModel. A success with status 1 is broadcast as UpdateLetterIsRead(letterId),
     * and every other outcome is only logged or ignored.
     */
    class LetterBetweenReadCallback(private val letterId: Int) :
        ResultCallback<ResultForCommonRsp> {
        override fun onSuccess(mData: ResultForCommonRsp) {
            if (mData.status == 1) {
                EventBus.getDefault().post(UpdateLetterIsRead(letterId))
            }
        }

        override fun onComplete() {
            Log.e("complete", "**********************************")
        }

        override fun onFailure(msg: String) {
            Log.e("jskldfjlksd", msg)
        }

    }


    // Only reports the same letter as read once in a row.
    fun markLetterRead(letterId: Int) {
        if (currentLetterId == letterId) return
        // The id is recorded before any reply, so a failed request is not retried for the same id.
        // Calls with 5, 5 send one request, and 5, 6, 5 send three.
        currentLetterId = letterId
        AppConstants.netModule?.updateStatus(
            letterId,
            3,
            LetterBetweenReadCallback(letterId)
        )
    }

    class LetterBetweenNickNameCallback(
        private val userId: Int,
        private val vm: LetterBetweenVm
    ) : ResultCallback<ResultForUserLetterNickName> {
        override fun onSuccess(mData: ResultForUserLetterNickName) {
            // The requested user id is stamped on the response so observers can match it to a
            // person.
            mData.userId = userId
            vm.nickNameLiveData.value = mData
        }

        override fun onComplete() {
        }

        override fun onFailure(msg: String) {
            vm.nickNameLiveData.value = null
        }
    }

    class LetterBetweenCommonCallback(
        private val position: Int,
        private val code: Int,
        private val vm: LetterBetweenVm
    ) : ResultCallback<ResultForCommonRsp> {
        override fun onSuccess(mData: ResultForCommonRsp) {
            mData.position = position
            // code receives the letterId from loadLetter. For example, letter 42 at position 3
            // arrives as position 3 with code 42.
            mData.code = code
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
