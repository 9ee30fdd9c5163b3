package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChatScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/**
 * Collects the segments of the one message being streamed. Segments may arrive out of order; the
 * message is always rebuilt in sequence order. A segment of another message starts over.
 */
@NowChatScope
class StreamingMessageRepo @Inject constructor() {
    private var currentId: String? = null
    private val segments = sortedMapOf<Int, String>()
    private val _messageFlow = MutableStateFlow("")

    /** The message as received so far. */
    val messageFlow: StateFlow<String> = _messageFlow

    @Synchronized
    fun addMessageSegment(id: String, sequence: Int, segment: String) {
        if (id != currentId) {
            reset()
            currentId = id
        }
        segments[sequence] = segment
        _messageFlow.value = buildMessage()
    }

    @Synchronized
    fun buildMessage(): String = segments.values.joinToString("")

    fun getCurrentId(): String? = currentId

    @Synchronized
    fun hasMessageSegments(): Boolean = segments.isNotEmpty()

    @Synchronized
    fun reset() {
        currentId = null
        segments.clear()
        _messageFlow.value = ""
    }
}
