package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

/* Settings for current session. */

@JsonClass(generateAdapter = true)
data class SessionSettings(
    val virtualAgentProfile: VirtualAgentProfile?,
    val contactSettings: ContactSettings?,
    val voiceEnabled: Boolean?,
    val textDirection: String?,
    val liveAgentEnabled: Boolean?)
