/*
 * Holds one conversation as Moshi decodes it from JSON, mapping the keys topicId, topicTypeName,
 * partial and deviceType onto differently named properties.
 */
package com.zennetec.nowchat.repo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Conversation(
    @Json(name = "topicId")
    var conversationId: String = "",
    @Json(name = "topicTypeName")
    var topicName: String? = null,
    var messages: List<Map<String, Any>>? = null,
    var status: ConversationStatus? = ConversationStatus.UNKNOWN,
    @Json(name = "partial")
    var partialBool: Boolean? = null,
    @Json(name = "deviceType")
    var deviceTypeString: String? = null
) {

    /**
     * Has no backing field: each read converts deviceTypeString through DeviceType.fromString.
     */
    @Json(name = "deviceType")
    val deviceType
        get() = DeviceType.fromString(deviceTypeString)

}
