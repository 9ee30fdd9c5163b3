package logging

import android.util.Log
import timber.log.Timber

/**
 * The app's logger, a front over Timber. Kotlin code reaches it as `Logger.forest`, Java code through the static calls; `tag(...)` gives a
 * logger whose next line carries that tag.
 */
object Logger {

    @JvmStatic
    val forest: Logger get() = this

    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun v(message: String?, vararg args: Any?) = Timber.v(message, *args)

    @JvmStatic
    fun verbose(message: String?, vararg args: Any?) = Timber.v(message, *args)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(t: Throwable?, message: String?, vararg args: Any?) = Timber.d(t, message, *args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(t: Throwable?, message: String?, vararg args: Any?) = Timber.d(t, message, *args)

    @JvmStatic
    fun nowLog(message: String?) = Timber.d(message)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun logInfo(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun w(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun w(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warn(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)

    @JvmStatic
    fun warning(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun e(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun errorWithMessage(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logError(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun exception(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logException(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun fatal(message: String?, vararg args: Any?) = Timber.wtf(message, *args)

    @JvmStatic
    fun fatal(t: Throwable?, message: String?, vararg args: Any?) = Timber.wtf(t, message, *args)

    /** A plain log line, at debug level unless a priority is given. */
    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Timber.log(Log.DEBUG, message, *args)

    @JvmStatic
    fun log(priority: Int, message: String?, vararg args: Any?) = Timber.log(priority, message, *args)

    @JvmStatic
    fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) = Timber.log(priority, t, message, *args)

    @JvmStatic fun d(t: Throwable?) = Timber.d(t)
    @JvmStatic fun log(t: Throwable?) = Timber.d(t)
    @JvmStatic fun i(t: Throwable?) = Timber.i(t)
    @JvmStatic fun v(t: Throwable?) = Timber.v(t)
    @JvmStatic fun v(t: Throwable?, message: String?, vararg args: Any?) = Timber.v(t, message, *args)
    @JvmStatic fun w(t: Throwable?) = Timber.w(t)
    @JvmStatic fun warn(t: Throwable?) = Timber.w(t)
    @JvmStatic fun warning(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)
    @JvmStatic fun logError(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)
    @JvmStatic fun logException(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    /** The same calls, each under one tag. */
    class Tagged internal constructor(private val tag: String) {
        fun d(message: String?, vararg args: Any?) = Timber.tag(tag).d(message, *args)
        fun debug(message: String?, vararg args: Any?) = Timber.tag(tag).d(message, *args)
        fun i(message: String?, vararg args: Any?) = Timber.tag(tag).i(message, *args)
        fun info(message: String?, vararg args: Any?) = Timber.tag(tag).i(message, *args)
        fun w(message: String?, vararg args: Any?) = Timber.tag(tag).w(message, *args)
        fun warn(message: String?, vararg args: Any?) = Timber.tag(tag).w(message, *args)
        fun warn(t: Throwable?, message: String?, vararg args: Any?) = Timber.tag(tag).w(t, message, *args)
        fun e(message: String?, vararg args: Any?) = Timber.tag(tag).e(message, *args)
        fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.tag(tag).e(t, message, *args)
        fun error(message: String?, vararg args: Any?) = Timber.tag(tag).e(message, *args)
        fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.tag(tag).e(t, message, *args)
        fun log(message: String?, vararg args: Any?) = Timber.tag(tag).log(Log.DEBUG, message, *args)
    }
}
