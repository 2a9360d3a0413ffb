package com.quaveria.android.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaveria.android.bean.ResultForDanmaku

class DanmakuVm : ViewModel() {

    private val liveDataLazy = lazy { MutableLiveData<ResultForDanmaku>() }

    /**
     * Nothing in this class sets it; callers write through this getter.
     */
    val danmakuLiveData: MutableLiveData<ResultForDanmaku>?
        get() = liveDataLazy.value


}
