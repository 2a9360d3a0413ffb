package com.quaveria.android.vm

import androidx.lifecycle.MutableLiveData
import com.quaveria.android.bean.ResultForMine

/** Lazily provides the single [MutableLiveData] backing [MineVm.getMineResult]. */
internal object MineResultLiveDataFactory : () -> MutableLiveData<ResultForMine> {
    /**
     * Invoked once by lazy, giving each MineVm one LiveData.
     */
    override fun invoke(): MutableLiveData<ResultForMine> = MutableLiveData()
}
