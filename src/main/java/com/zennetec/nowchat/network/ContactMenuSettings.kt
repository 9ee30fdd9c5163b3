/*
 * Moshi-parsed contact menu: an optional display flag and a required, non-null item list.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactMenuSettings(
        val display: Boolean?,
        val contactMenu: List<ContactMenuSettingsItem>
)
