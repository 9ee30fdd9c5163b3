package com.zennetec.mobilesky.parameter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to [function]; it equals any adapter of the same function.
 */
internal class FunctionObserver(
    private val function: (arg: Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(
        arg: Any?,
    ) = function(arg)

    /**
     * Exposes the wrapped function so equals can compare observers by their function.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any observer adapter wrapping the same function, so removing an observer works with
     * a new wrapper.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

    /**
     * Hashes the delegate to stay consistent with equals.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
