/*
 * Exposes one shared SuppressedExceptionHelperImpl instance as a static field for Java callers.
 */
package app.errors4

import app.errorsimpl.SuppressedExceptionHelperImpl

object ExceptionStrategyHolder {
    @JvmField
    val strategy: SuppressedExceptionHelper = SuppressedExceptionHelperImpl()
}
