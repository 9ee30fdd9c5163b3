/*
 * Request payload for posting one feedback value, serialized through its generated Moshi adapter.
 */
package com.zennetec.nowchat.ui.menu.feedback

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackVariables(
    val messageId: String,
    val cardIndex: String?,
    val value: FeedbackType,
    val additionalData: String?,
)
