/*
 * Broadcasts scroll-to-bottom requests as Unit events on a shared flow, emitting from a coroutine
 * on the injected dispatcher so callers never suspend.
 */
package com.zennetec.nowchat.utilities

import com.zennetec.nowchat.NowChatScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject

@NowChatScope
class ScrollToBottomBroadcaster
@Inject
constructor(
    private val dispatcher: CoroutineDispatcher
) {
    private val scope = CoroutineScope(dispatcher)
    // With no replay, requests made while nobody collects are dropped and late collectors see only
    // later ones.
    private val _scrollToBottomFlow = MutableSharedFlow<Unit>(replay = 0)
    val scrollToBottomFlow: SharedFlow<Unit> = _scrollToBottomFlow

    fun scrollToBottom() {
        scope.launch {
            _scrollToBottomFlow.emit(Unit)
        }
    }
}
