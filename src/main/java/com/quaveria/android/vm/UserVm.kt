/*
 * Keeps four lazily created LiveData holders for user info, avatar, nickname and update info, and
 * fills them from network requests. Each request method passes a callback to the matching call on
 * AppConstants.netModule. The callback writes the response into its holder on success and writes
 * null on failure, so observers read null as failure. Each getter creates its holder on first
 * call, so a screen can observe it before or after the request starts. If netModule is null, no
 * request is sent and the holder keeps its last value.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.bean.ResultForGetUpdateInfo
import com.quaveria.android.bean.ResultForUserAvator
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.bean.ResultForUserNickName
import callback.ResultCallback

class UserVm : ViewModel() {

    @JvmField
    val userInfoLiveData = lazy {
        MutableLiveData<ResultForUserInfo>()
    }

    @JvmField
    val avatarLiveData = lazy {
        MutableLiveData<ResultForUserAvator>()
    }

    @JvmField
    val nickNameLiveData = lazy {
        MutableLiveData<ResultForUserNickName>()
    }

    @JvmField
    val updateInfoLiveData = lazy {
        MutableLiveData<ResultForGetUpdateInfo>()
    }

    /**
     * Returns at once without waiting. The result reaches callers only through
     * getUpdateInfoLiveData.
     */
    fun requestUpdateInfo() {
        AppConstants.netModule?.getUpdateInfo(object :ResultCallback<ResultForGetUpdateInfo>
        {
            override fun onSuccess(mData: ResultForGetUpdateInfo)
            {
                getUpdateInfoLiveData()?.value = mData
            }

            override fun onComplete()
            {
                Log.e("complete","**********************************")
            }

            override fun onFailure(msg: String)
            {
                // Null marks the failure. msg is dropped, so observers get no reason.
                getUpdateInfoLiveData()?.value = null
            }

        })
    }

    /**
     * The return type is nullable, but this Lazy always yields a non-null holder, so the ?. calls
     * that use it never skip.
     */
    fun getUpdateInfoLiveData(): MutableLiveData<ResultForGetUpdateInfo>?
    {
        return updateInfoLiveData.value
    }

    fun requestUserInfo()
    {
        AppConstants.netModule?.getUserInfo(object : ResultCallback<ResultForUserInfo>
        {
            override fun onSuccess(mData: ResultForUserInfo) {
                getUserInfoLiveData()?.value = mData
            }

            override fun onComplete() {
                Log.e("complete","**********************************")
            }

            override fun onFailure(msg: String) {
              getUserInfoLiveData()?.value= null
            }

        })
    }

    fun getAvatarLiveData(): MutableLiveData<ResultForUserAvator>? {
        return avatarLiveData.value
    }

    fun getUserInfoLiveData(): MutableLiveData<ResultForUserInfo>? {
        return userInfoLiveData.value
    }

    fun getNickNameLiveData(): MutableLiveData<ResultForUserNickName>? {
        return nickNameLiveData.value
    }

    /**
     * iconPath goes straight to getUserAvator. The server's response, not the path, is what lands
     * in the avatar holder.
     */
    fun updateAvatar( iconPath : String)
    {
Log.e("pojsdjflks",iconPath)
        AppConstants.netModule?.getUserAvator(iconPath,object : ResultCallback<ResultForUserAvator>
        {
            override fun onSuccess(mData: ResultForUserAvator)
            {
getAvatarLiveData()?.value= mData
            }

            override fun onComplete() {
                Log.e("complete","**********************************")
            }

            override fun onFailure(msg: String) {
             getAvatarLiveData()?.value = null
            }

        })
    }

    fun updateNickName(nickName:String)
    {
        // Works the same way as updateAvatar. A failed rename sets the nickname holder to null
        // rather than restoring the old name.
        AppConstants.netModule?.getUserNickName(nickName , object : ResultCallback<ResultForUserNickName>
        {
            override fun onSuccess(mData: ResultForUserNickName) {

                getNickNameLiveData()?.value = mData
            }

            override fun onComplete() {
                Log.e("complete","**********************************")
            }

            override fun onFailure(msg: String) {

               getNickNameLiveData()?.value = null
            }

        })
    }
}
