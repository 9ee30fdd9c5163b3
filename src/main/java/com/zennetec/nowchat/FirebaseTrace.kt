package com.zennetec.nowchat

/**
 * Performance traces the chat starts and stops through the host. isApi marks traces that time a
 * network call rather than a user-facing wait.
 */
enum class FirebaseTrace(val traceName: String, val isApi: Boolean) {
    CsSessionApi("VA_CsSessionApi", true),
    SettingsApi("VA_SettingsApi", true),
    MessageApi("VA_MessageApi", true),
    MediaApi("VA_MediaApi", true),
    VaResponseTimeFromConversation("VA_ResponseTimeFromConversation", false),
    VaResponseTimeFromSearch("VA_ResponseTimeFromSearch", false),
    VaUIRenderTimeAfterResponse("VA_UIRenderTimeAfterResponse", false)
}
