/*
 * Adapts a Function1 that takes Unit? into a LiveData Observer. onChanged passes the value
 * through, and equals and hashCode both follow the wrapped function.
 */
package app.livedata

import androidx.lifecycle.Observer
import app.livedata.function.Function1
import kotlin.jvm.internal.FunctionAdapter

// Equal to any observer adapter that wraps the same function.
internal class TriggerObserver(private val function: Function1<Unit?, Unit>) : Observer<Unit?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Uses the same delegate as equals, so the two stay consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Unit?): Unit = function.invoke(value)

}
