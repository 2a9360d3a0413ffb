/*
 * Function object passed to lazy, so MineVm creates its removal-result LiveData only on first
 * access.
 */
package com.quaveria.android.vm

import androidx.lifecycle.MutableLiveData
import com.quaveria.android.bean.ResultForRemoveMyVoice

/** Lazily provides the single [MutableLiveData] backing [MineVm.getRemoveVoiceResult]. */
internal object RemoveVoiceLiveDataFactory : () -> MutableLiveData<ResultForRemoveMyVoice> {
    override fun invoke(): MutableLiveData<ResultForRemoveMyVoice> = MutableLiveData()
}
