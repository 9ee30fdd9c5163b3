/*
 * Holds branding values for the chat, all as nullable strings, parsed from JSON by Moshi; each
 * property name is used as the JSON key exactly as spelled, because no field renames it, and a key
 * missing from the payload leaves that property null.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi's codegen build this class's adapter at compile time, so parsing
 * does not rely on reflection.
 */
@JsonClass(generateAdapter = true)
data class BrandingProperties(
    val agent_bubble_bg_color: String?,
    val agent_bubble_font_color: String?,
    val bg_color: String?,
    val bot_bubble_bg_color: String?,
    val bot_bubble_font_color: String?,
    val bubble_bg_color: String?,
    val bubble_font_color: String?,
    val button_bg_color: String?,
    val category_bg_color: String?,
    val category_font_color: String?,
    val disabled_link_color: String?,
    val header_bg_color: String?,
    val header_font_color: String?,
    val header_label: String?,
    val input_bg_color: String?,
    val link_color: String?,
    val load_animation_color: String?,
    val menu_icon_color: String?,
    val menu_title: String?,
    val msg_delay: String?,
    val notification_bg_color: String?,
    val notification_txt_color: String?,
    val requestor_client_version: String?,
    val seperator_color: String?,
    val system_message_color: String?,
    val timestamp_color: String?,
    val type_presence_delay: String?,
    val va_logo: String?,
    val va_profile: String?
)
