/*
 * Plain data holder grouping conversations under a title, a description and a show-more flag.
 */
package com.zennetec.nowchat.ui.models

data class Section(
    val title: String,
    val description: String,
    val enableShowMore: Boolean,
    val conversationList: List<Conversation>
)
