/*
 * Logs Rx errors under the RxUtils tag through handleError, which Java code can call as a static
 * method.
 */
package com.zennetec.nowchat.utilities

import com.zennetec.nowchat.NowChatLog

class RxUtils {
    companion object {
        private const val TAG = "RxUtils"

        @JvmStatic
        @Throws(Exception::class)
        fun handleError(throwable: Throwable) {
            NowChatLog.e(TAG, throwable)
        }
    }
}
