package app.res

import di.InjectConstructor
import functions.Consumer2
import plugins.GlobalHooks

class ErrorHandlerRegistrar @InjectConstructor constructor() {

    /**
     * Replaces the process-wide error handler held by GlobalHooks, so the last registration wins.
     */
    fun setErrorHandler(handler: Consumer2<Throwable>) {
        GlobalHooks.setErrorHandler(handler)
    }
}
