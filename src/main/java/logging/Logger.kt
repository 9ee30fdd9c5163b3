package logging

import timber.log.Timber

/**
 * The app's logging entry point. Every call goes to Timber, so what is printed or reported depends
 * on the trees planted at start-up; with no tree planted nothing is logged. The short names (d, i,
 * w, e, v) follow Timber, the long ones (debug, info, warn, error, ...) are the same levels under
 * other names. Messages with arguments are formatted by Timber.
 */
object Logger {

    /** The untagged logger, for code that holds a [LogTree]. */
    @JvmStatic
    val forest: LogTree = LogTree(null)

    @JvmStatic
    fun tag(tag: String): LogTree = LogTree(tag)

    @JvmStatic fun v(message: String?, vararg args: Any?) = forest.v(message, *args)
    @JvmStatic fun d(message: String?, vararg args: Any?) = forest.d(message, *args)
    @JvmStatic fun d(t: Throwable?, message: String?, vararg args: Any?) = forest.d(t, message, *args)
    @JvmStatic fun i(message: String?, vararg args: Any?) = forest.i(message, *args)
    @JvmStatic fun j(message: String?, vararg args: Any?) = forest.j(message, *args)
    @JvmStatic fun w(message: String?, vararg args: Any?) = forest.w(message, *args)
    @JvmStatic fun w(t: Throwable?, message: String?, vararg args: Any?) = forest.w(t, message, *args)
    @JvmStatic fun e(t: Throwable?) = forest.e(t)
    @JvmStatic fun e(message: String?, vararg args: Any?) = forest.e(message, *args)
    @JvmStatic fun e(t: Throwable?, message: String?, vararg args: Any?) = forest.e(t, message, *args)

    @JvmStatic fun log(message: String?) = forest.log(message)
    @JvmStatic fun nowLog(message: String?) = forest.nowLog(message)
    @JvmStatic fun verbose(message: String?, vararg args: Any?) = forest.verbose(message, *args)
    @JvmStatic fun debug(message: String?, vararg args: Any?) = forest.debug(message, *args)
    @JvmStatic fun info(message: String?, vararg args: Any?) = forest.info(message, *args)
    @JvmStatic fun warn(message: String?, vararg args: Any?) = forest.warn(message, *args)
    @JvmStatic fun warning(message: String?, vararg args: Any?) = forest.warning(message, *args)
    @JvmStatic fun error(message: String?, vararg args: Any?) = forest.error(message, *args)
    @JvmStatic fun error(t: Throwable?) = forest.error(t)
    @JvmStatic fun error(t: Throwable?, message: String?, vararg args: Any?) = forest.error(t, message, *args)
    @JvmStatic fun fatal(message: String?, vararg args: Any?) = forest.fatal(message, *args)
    @JvmStatic fun exception(t: Throwable?) = forest.exception(t)
    @JvmStatic fun logException(t: Throwable?) = forest.logException(t)
    @JvmStatic fun logException(t: Throwable?, message: String?) = forest.logException(t, message)
    @JvmStatic fun logError(message: String?) = forest.logError(message)
    @JvmStatic fun logError(t: Throwable?) = forest.logError(t)
    @JvmStatic fun logError(t: Throwable?, message: String?) = forest.logError(t, message)
    @JvmStatic fun logInfo(message: String?) = forest.logInfo(message)
    @JvmStatic fun logDebug(message: String?) = forest.logDebug(message)
}

/**
 * Logs under one tag, or untagged when the tag is null. A tag applies to the call it is given
 * for, as with Timber.tag.
 */
class LogTree internal constructor(private val tag: String?) {

    private fun tree(): Timber.Tree = if (tag != null) Timber.tag(tag) else Timber.Forest

    fun tag(tag: String): LogTree = LogTree(tag)

    fun v(message: String?, vararg args: Any?) = tree().v(message, *args)
    fun d(message: String?, vararg args: Any?) = tree().d(message, *args)
    fun d(t: Throwable?, message: String?, vararg args: Any?) = tree().d(t, message, *args)
    fun i(message: String?, vararg args: Any?) = tree().i(message, *args)
    fun j(message: String?, vararg args: Any?) = tree().i(message, *args)
    fun w(message: String?, vararg args: Any?) = tree().w(message, *args)
    fun w(t: Throwable?, message: String?, vararg args: Any?) = tree().w(t, message, *args)
    fun e(t: Throwable?) = tree().e(t)
    fun e(message: String?, vararg args: Any?) = tree().e(message, *args)
    fun e(t: Throwable?, message: String?, vararg args: Any?) = tree().e(t, message, *args)

    fun log(message: String?) = tree().d(message)
    fun nowLog(message: String?) = tree().d(message)
    fun verbose(message: String?, vararg args: Any?) = tree().v(message, *args)
    fun debug(message: String?, vararg args: Any?) = tree().d(message, *args)
    fun info(message: String?, vararg args: Any?) = tree().i(message, *args)
    fun warn(message: String?, vararg args: Any?) = tree().w(message, *args)
    fun warning(message: String?, vararg args: Any?) = tree().w(message, *args)
    fun error(message: String?, vararg args: Any?) = tree().e(message, *args)
    fun error(t: Throwable?) = tree().e(t)
    fun error(t: Throwable?, message: String?, vararg args: Any?) = tree().e(t, message, *args)
    fun fatal(message: String?, vararg args: Any?) = tree().wtf(message, *args)
    fun exception(t: Throwable?) = tree().e(t)
    fun logException(t: Throwable?) = tree().e(t)
    fun logException(t: Throwable?, message: String?) = tree().e(t, message)
    fun logError(message: String?) = tree().e(message)
    fun logError(t: Throwable?) = tree().e(t)
    fun logError(t: Throwable?, message: String?) = tree().e(t, message)
    fun logInfo(message: String?) = tree().i(message)
    fun logDebug(message: String?) = tree().d(message)
}
