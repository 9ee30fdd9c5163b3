/*
 * Suspends until the chat service's message sync completes, then logs success; any Throwable is
 * caught and logged, so nothing propagates.
 */
package com.zennetec.nowchat.viewmodel

import com.zennetec.nowchat.NowChatLog
import kotlinx.coroutines.rx3.await

private suspend inline fun ChatAndroidViewModel.syncMessagesWhileLeaving() {
    try {
        chatService.syncMessages().await()
        NowChatLog.d("Synced messages while leaving VA")
    } catch (ex: Throwable) {
        NowChatLog.e("Failed to sync messages while leaving VA", ex)
    }
}
