/*
 * Attaches one throwable to another as suppressed through a reflectively found addSuppressed
 * method, and does nothing when that method is absent. The lookups run once, when the nested
 * object is first used. Both members are open, so subclasses can replace either behaviour.
 */
package app.errors4

import app.strategy.DefaultStrategy
import app.strategy.Strategy
import java.lang.reflect.Method

open class SuppressedExceptionHelper {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        val method = SuppressedMethods.addSuppressedMethod
        method?.invoke(cause, exception)
    }

    open fun createStrategy(): Strategy {
        return DefaultStrategy()
    }

    // Looked up reflectively since these methods may be missing on the running platform
    private object SuppressedMethods {
        /**
         * Matches only the overload with exactly one Throwable parameter, and is null when there
         * is none.
         */
        val addSuppressedMethod: Method? = Throwable::class.java.methods
            .find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }

        val getSuppressedMethod: Method? = Throwable::class.java.methods
            .find { it.name == "getSuppressed" }
    }
}
