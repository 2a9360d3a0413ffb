/*
 * Gives ViewModels a coroutine launcher and a lazily created LiveData for exceptions.
 */
package com.quaveria.android.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseVm : ViewModel() {

    private val exceptionLiveDataLazy = lazy { MutableLiveData<Exception>() }

    val exceptionLiveData: MutableLiveData<Exception>
        get() = exceptionLiveDataLazy.value

    /**
     * Runs method on the main dispatcher inside viewModelScope, so it is cancelled when the
     * ViewModel is cleared.
     */
    fun launch(method: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(Dispatchers.Main) { method() }

}
