package app.res

import javax.inject.Inject
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class ErrorHandlerRegistrar @Inject constructor() {

    /**
     * Replaces the process-wide error handler held by RxJavaPlugins, so the last registration wins.
     */
    fun setErrorHandler(handler: Consumer<Throwable>) {
        RxJavaPlugins.setErrorHandler(handler)
    }
}
