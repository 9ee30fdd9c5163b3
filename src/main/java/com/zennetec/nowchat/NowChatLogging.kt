/*
 * Logging contract that adds verbose, warn and fatal levels to the amb Logger's debug, info and
 * error.
 */
package com.zennetec.nowchat

import com.zennetec.amb.Logger

interface NowChatLogging : Logger {
    override fun debug(message: String)

    override fun info(message: String)

    fun verbose(message: String)

    fun warn(message: String)

    override fun error(message: String, throwable: Throwable?)

    fun fatal(message: String)
}
