/*
 * Moshi JSON model holding optional contact-agent and new-conversation button configs.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopButtons(
    var contactAgent: TopButtonConfig?,
    var newConversation: TopButtonConfig?
)
