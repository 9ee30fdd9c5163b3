/*
 * Holds the contact settings read from JSON: an optional on/off status and four labelled contact
 * fields.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactSettings(
    val status: Boolean?,
    val email: ContactSettingsField?,
    val phone: ContactSettingsField?,
    val link: ContactSettingsField?,
    val text: ContactSettingsField?
)
