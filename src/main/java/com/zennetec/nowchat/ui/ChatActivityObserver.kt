/*
 * Wraps a one-argument Kotlin function as a LiveData Observer, invoking it with each changed value
 * through an unchecked cast.
 */
package com.zennetec.nowchat.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ChatActivityObserver (private val function: Function1<*, Unit>): Observer<Any?>, FunctionAdapter {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) = (function as Function1<Any?, Unit>).invoke(value)
    /**
     * Equality and hash follow the wrapped function, so two wrappers around one function compare
     * equal.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode() = functionDelegate.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
