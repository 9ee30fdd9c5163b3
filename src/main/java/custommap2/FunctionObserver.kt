/*
 * Adapts a Kotlin function into a LiveData Observer whose equality and hash come from the wrapped
 * function, so separate wrappers of one function count as the same observer.
 */
package custommap2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<Param>(
    private val function: Function1<Param,Unit>
) : Observer<Param>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter is compared by delegate, not only
        // instances of this class.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Param) {
        function(value)
    }
}
