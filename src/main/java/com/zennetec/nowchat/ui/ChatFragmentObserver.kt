/*
 * Turns a one-argument Kotlin function into a LiveData Observer; each emitted value is passed to
 * it via an unchecked cast.
 */
package com.zennetec.nowchat.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ChatFragmentObserver (private val function: Function1<*, Unit>): Observer<Any?>, FunctionAdapter {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) = (function as Function1<Any?, Unit>).invoke(value)
    /**
     * Equality and hashing delegate to the wrapped function, so wrappers sharing one function are
     * interchangeable.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode() = functionDelegate.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
