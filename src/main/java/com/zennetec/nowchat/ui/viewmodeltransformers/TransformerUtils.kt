package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem

abstract class TransformerUtils private constructor() {

    companion object {
        @JvmStatic
        fun isRequired(conversationItem: ConversationItem): Boolean {
            // A missing or non-boolean flag counts as required.
            return conversationItem.data?.getAtPath("richControl", "uiMetadata", "required") as? Boolean ?: true
        }

        @JvmStatic
        fun isSkipped(conversationItem: ConversationItem): Boolean {
            // Skipped only when cantAnswer is exactly true.
            return conversationItem.data?.getAtPath("richControl", "cantAnswer") as? Boolean ?: false
        }
    }

}
