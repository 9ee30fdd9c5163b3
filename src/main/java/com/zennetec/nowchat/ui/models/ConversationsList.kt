/*
 * Holds one titled conversation list with its subtitle, entries and a show-more flag.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationsList(
    val enableShowMore: Boolean,
    val conversationBasicInfoList: List<ConversationInfo>,
    val title: String,
    val subTitle: String
)
