/*
 * Adapts a plain function to a LiveData Observer that passes each new value to it. Equality and
 * hash come from the wrapped function, so two wrappers around the same function compare equal.
 */
package com.quaveria.android.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class MainLiveDataObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Another observer is equal only if it is also a FunctionAdapter with the same delegate.
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
