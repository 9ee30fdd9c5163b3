/*
 * One labelled contact entry, where the label and the value may each be absent.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactSettingsField(
    val label: String?,
    val value: String?
)
