/*
 * Wraps a Kotlin function as a LiveData Observer that calls it with each changed value.
 */
package com.zennetec.mobilesky.ui.debug

import androidx.lifecycle.Observer

/**
 * Provides a simplified Kotlin syntax for observation.
 */
internal class FunctionalObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality and hash follow the wrapped function object, so wrappers around the same lambda
     * count as one.
     */
    override fun equals(other: Any?) = other is FunctionalObserver<*> && other.function == function

    override fun hashCode() = function.hashCode()
}
