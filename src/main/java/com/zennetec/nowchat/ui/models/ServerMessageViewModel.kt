/*
 * Models a message from the server side, aligned to START and drawn by ServerMessageInlineControl,
 * tagged by Subtype, with a streaming flag and an optional animated form.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl
import com.zennetec.nowchat.ui.viewmodeltransformers.AnimatedMessage
import kotlin.reflect.KClass

open class ServerMessageViewModel(
    id: Id,
    message: String,
    senderName: String?,
    avatarPath: String?,
    val subtype: Subtype = Subtype.REGULAR,
    val streamMessage: Boolean = false,
    val animatedMessage: AnimatedMessage? = null,
) : MessageViewModel(
    id,
    Alignment.START,
    avatarPath,
    message,
    senderName
) {

    /**
     * True exactly when an AnimatedMessage was passed in; the default is null, so it is false
     * unless a caller supplies one.
     */
    fun showAnimatedMessage(): Boolean = animatedMessage != null

    /**
     * Classifies the subtype of a server message.
     */
    enum class Subtype {
        /**
         * General server message.
         */
        REGULAR,

        /**
         * Server message from an agent.
         */
        AGENT,

        /**
         * Server message indicating an error.
         */
        ERROR
    }

    override val controlClass: KClass<out InlineControl>
        get() = ServerMessageInlineControl::class
}
