package com.zennetec.nowchat.ui.menu.feedback

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackResponse(
    val data: Map<String, Any>? = mapOf(),
){
    /**
     * Success requires data.now.lanviToUtility.sendFeedback to be exactly true. A missing level,
     * a value that is not a map, or a non-Boolean result all give false.
     */
    val success: Boolean
        get() {
            val path = listOf("now", "lanviToUtility", "sendFeedback")
            var node: Any? = data
            for (key in path) {
                if (node == null) return false
                node = (node as? Map<*, *>)?.get(key)
            }
            return (node as? Boolean) ?: false
        }
}
