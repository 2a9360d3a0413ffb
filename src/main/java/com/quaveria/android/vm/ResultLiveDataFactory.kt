package com.quaveria.android.vm

import androidx.lifecycle.MutableLiveData
import com.quaveria.android.bean.ResultForCommonRsp

/** Lazily provides the single result [MutableLiveData] backing [InputMsgVm]. */
internal object ResultLiveDataFactory : () -> MutableLiveData<ResultForCommonRsp> {
    /**
     * Called once by lazy, so each InputMsgVm holds one LiveData.
     */
    override fun invoke(): MutableLiveData<ResultForCommonRsp> = MutableLiveData()
}
