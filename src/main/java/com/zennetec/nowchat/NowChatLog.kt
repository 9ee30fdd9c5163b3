/*
 * Static logging shortcuts, callable from Java through @JvmStatic, that forward each message to
 * the logger of the current NowChat instance. When nowChat or its logger is null, the message is
 * silently dropped.
 */
package com.zennetec.nowchat

public class NowChatLog {
    companion object {
        @JvmStatic
        fun e(message: String) {
            NowChat.nowChat?.logger?.error(message)
        }

        /**
         * Passes the throwable along with the message to the logger's error overload.
         */
        @JvmStatic
        fun e(message: String, throwable: Throwable) {
            NowChat.nowChat?.logger?.error(message, throwable)
        }

        @JvmStatic
        fun d(message: String) {
            NowChat.nowChat?.logger?.debug(message)
        }

        @JvmStatic
        fun i(message: String) {
            NowChat.nowChat?.logger?.info(message)
        }

        @JvmStatic
        fun v(message: String) {
            NowChat.nowChat?.logger?.verbose(message)
        }

        @JvmStatic
        fun w(message: String) {
            NowChat.nowChat?.logger?.warn(message)
        }
    }
}
