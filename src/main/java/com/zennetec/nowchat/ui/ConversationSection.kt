/*
 * Lists the three conversation sections, each with its display title.
 */
package com.zennetec.nowchat.ui

enum class ConversationSection(val title: String) {
    ACTIVE("Active"),
    UPDATES("Updates"),
    CLOSED("Closed")
}
