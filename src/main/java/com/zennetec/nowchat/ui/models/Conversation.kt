/*
 * Wraps a conversation's text; as a data class it compares by value.
 */
package com.zennetec.nowchat.ui.models

data class Conversation(
    val text: String
)
