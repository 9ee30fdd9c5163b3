package app.logging

import timber.log.Timber

/**
 * The app's static logging front, written through Timber. Messages may carry format arguments
 * (String.format style). The short names (d, b, i, e) and the long ones (debug, info, error, log,
 * exception, ...) log at the levels their names say; tag(...) logs under a given tag.
 */
object Logger {

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(throwable: Throwable?) = Timber.d(throwable)

    @JvmStatic
    fun b(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun nowLog(message: String?) = Timber.d(message)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun log(throwable: Throwable?, message: String?, vararg args: Any?) = Timber.i(throwable, message, *args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun e(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun e(throwable: Throwable?, message: String?, vararg args: Any?) = Timber.e(throwable, message, *args)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun error(throwable: Throwable?, message: String?, vararg args: Any?) = Timber.e(throwable, message, *args)

    @JvmStatic
    fun exception(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun exception(throwable: Throwable?, message: String?, vararg args: Any?) = Timber.e(throwable, message, *args)

    @JvmStatic
    fun logError(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun logException(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    /** Logs every message under one tag. */
    class Tagged(private val tag: String) {
        fun debug(message: String?, vararg args: Any?) = Timber.tag(tag).d(message, *args)

        fun info(message: String?, vararg args: Any?) = Timber.tag(tag).i(message, *args)

        fun warn(message: String?, vararg args: Any?) = Timber.tag(tag).w(message, *args)

        fun error(message: String?, vararg args: Any?) = Timber.tag(tag).e(message, *args)
    }
}
