/*
 * Adapts a Function1 into a LiveData Observer: onChanged hands each value to the wrapped function,
 * and equality and hashing both come from that function.
 */
package app.livedata

import androidx.lifecycle.Observer
import app.livedata.function.Function1
import kotlin.jvm.internal.FunctionAdapter

// Equal to any observer adapter that wraps the same function.
internal class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Derived from the same delegate as equals, so equal adapters hash alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T): Unit = function.invoke(value)

}
