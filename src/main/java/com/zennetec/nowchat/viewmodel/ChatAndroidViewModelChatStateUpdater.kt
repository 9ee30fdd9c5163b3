/*
 * Rx function that sets currentChatState on a SessionContextDao to the given ChatState inside its
 * applyUpdate block and returns Unit.
 */
package com.zennetec.nowchat.viewmodel

import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.functions.Function

private class ChatAndroidViewModelChatStateUpdater(
    private val state: ChatState
) : Function<SessionContextDao, Unit> {
    override fun apply(it: SessionContextDao) {
        it.applyUpdate {
            currentChatState = state
        }
    }
}
