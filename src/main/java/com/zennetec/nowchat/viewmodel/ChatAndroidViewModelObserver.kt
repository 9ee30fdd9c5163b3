/*
 * Wraps a Kotlin function as a LiveData Observer and calls it with each changed value.
 */
package com.zennetec.nowchat.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ChatAndroidViewModelObserver<T>(private val function: Function1<T?, Unit>) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, so
     * wrappers around one function match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
