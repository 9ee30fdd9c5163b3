/*
 * No-argument function object that forwards each invocation to the view model's
 * onConversationMenuButtonSelected handler.
 */
package com.zennetec.nowchat.ui

import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel

internal class ConversationMenuAction(private val viewModel: ChatAndroidViewModel): () -> Unit {
    override fun invoke() {
        return viewModel.onConversationMenuButtonSelected()
    }
}
