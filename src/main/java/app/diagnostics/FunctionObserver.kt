/*
 * Adapts a lambda taking a nullable LifecycleOwner into a LiveData Observer. Through
 * FunctionAdapter, equality and hash code follow the wrapped function, so two wrappers around one
 * function count as the same observer.
 */
package app.diagnostics

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (LifecycleOwner?) -> Unit) : Observer<LifecycleOwner?>,
    FunctionAdapter {

    override fun onChanged(value: LifecycleOwner?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = (other is Observer<*>) && (other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
