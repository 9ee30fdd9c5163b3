package logging

import timber.log.Timber

/**
 * The app's logging front: each call goes to Timber at the level its name stands for, so what
 * is written depends on the trees planted. Messages are format strings when args are given.
 */
object Logger {

    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    /** This logger, for callers that reach it through its forest of trees. */
    @JvmStatic
    val forest: Logger
        get() = this

    /** This logger, for callers that ask for the default one. */
    @JvmStatic
    val Default: Logger
        get() = this

    // verbose
    @JvmStatic fun v(message: String, vararg args: Any?) = Timber.v(message, *args)
    @JvmStatic fun v(t: Throwable) = Timber.v(t)
    @JvmStatic fun v(t: Throwable, message: String, vararg args: Any?) = Timber.v(t, message, *args)
    @JvmStatic fun verbose(message: String, vararg args: Any?) = Timber.v(message, *args)

    // debug
    @JvmStatic fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun d(t: Throwable) = Timber.d(t)
    @JvmStatic fun d(t: Throwable, message: String, vararg args: Any?) = Timber.d(t, message, *args)
    @JvmStatic fun b(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun b(t: Throwable) = Timber.d(t)
    @JvmStatic fun j(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun j(t: Throwable) = Timber.d(t)
    @JvmStatic fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun debug(t: Throwable, message: String, vararg args: Any?) = Timber.d(t, message, *args)
    @JvmStatic fun log(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun log(t: Throwable) = Timber.d(t)

    // info
    @JvmStatic fun i(message: String, vararg args: Any?) = Timber.i(message, *args)
    @JvmStatic fun i(t: Throwable) = Timber.i(t)
    @JvmStatic fun info(message: String, vararg args: Any?) = Timber.i(message, *args)
    @JvmStatic fun logInfo(message: String, vararg args: Any?) = Timber.i(message, *args)

    // warning
    @JvmStatic fun w(message: String, vararg args: Any?) = Timber.w(message, *args)
    @JvmStatic fun w(t: Throwable) = Timber.w(t)
    @JvmStatic fun w(t: Throwable, message: String, vararg args: Any?) = Timber.w(t, message, *args)
    @JvmStatic fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
    @JvmStatic fun warn(t: Throwable) = Timber.w(t)
    @JvmStatic fun warn(t: Throwable, message: String, vararg args: Any?) = Timber.w(t, message, *args)
    @JvmStatic fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)
    @JvmStatic fun warning(t: Throwable, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    // error
    @JvmStatic fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
    @JvmStatic fun e(t: Throwable) = Timber.e(t)
    @JvmStatic fun e(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)
    @JvmStatic fun f(message: String, vararg args: Any?) = Timber.e(message, *args)
    @JvmStatic fun f(t: Throwable) = Timber.e(t)
    @JvmStatic fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
    @JvmStatic fun error(t: Throwable) = Timber.e(t)
    @JvmStatic fun error(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)
    @JvmStatic fun errorWithMessage(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)
    @JvmStatic fun logError(message: String, vararg args: Any?) = Timber.e(message, *args)
    @JvmStatic fun logError(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)
    @JvmStatic fun exception(t: Throwable) = Timber.e(t)
    @JvmStatic fun logException(t: Throwable) = Timber.e(t)
    @JvmStatic fun logException(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    /** Logs the next calls under one tag. */
    class Tagged internal constructor(private val tag: String) {
        fun debug(message: String, vararg args: Any?) = Timber.tag(tag).d(message, *args)
        fun info(message: String, vararg args: Any?) = Timber.tag(tag).i(message, *args)
        fun warn(message: String, vararg args: Any?) = Timber.tag(tag).w(message, *args)
        fun warn(t: Throwable, message: String, vararg args: Any?) = Timber.tag(tag).w(t, message, *args)
        fun error(message: String, vararg args: Any?) = Timber.tag(tag).e(message, *args)
        fun error(t: Throwable, message: String, vararg args: Any?) = Timber.tag(tag).e(t, message, *args)
    }
}
