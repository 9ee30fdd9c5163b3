/*
 * Reads two Boolean flags from a conversation item's richControl data and falls back to a default
 * when a value is missing or is not a Boolean.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.utilities.getNestedValue

abstract class TransformerUtils private constructor() {

    companion object {
        @JvmStatic
        fun isRequired(conversationItem: ConversationItem): Boolean {
            // A missing flag means the item is required.
            return conversationItem.data?.getNestedValue("richControl", "uiMetadata", "required") as? Boolean ?: true
        }

        @JvmStatic
        fun isSkipped(conversationItem: ConversationItem): Boolean {
            // A missing cantAnswer flag means the item was not skipped.
            return conversationItem.data?.getNestedValue("richControl", "cantAnswer") as? Boolean ?: false
        }
    }

}
