/*
 * Forwards each NowChatLogging level to the matching Logger.forest method, after building a
 * location prefix from the current stack trace; error also passes its throwable through, which may
 * be null.
 */
package amb

import com.zennetec.nowchat.NowChatLogging
import logging.Logger

/**
 * Delegates chat SDK logs to [Logger.forest], prefixing each message with the caller's location.
 */
internal class ChatLogger : NowChatLogging {
    private fun formatWithCaller(message: String): String {
        // Index 2 skips formatWithCaller and the level override, landing on the code that called
        // this logger; a shorter trace gives null, so the prefix is empty.
        val caller = Throwable().stackTrace.getOrNull(2)
        val callerInfo =
            if (caller == null) "" else "(${caller.fileName}:${caller.lineNumber})#${caller.methodName}()"
        return "$callerInfo:  $message"
    }

    override fun verbose(message: String) = Logger.forest.verbose(formatWithCaller(message))

    override fun debug(message: String) = Logger.forest.debug(formatWithCaller(message))

    override fun info(message: String) = Logger.forest.info(formatWithCaller(message))

    override fun warn(message: String) = Logger.forest.warn(formatWithCaller(message))

    override fun error(
        message: String,
        throwable: Throwable?
    ) = Logger.forest.error(throwable, formatWithCaller(message))

    override fun fatal(message: String) = Logger.forest.fatal(formatWithCaller(message))
}
