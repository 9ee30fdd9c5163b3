/*
 * Holds four nullable sections, the virtual agent profile, contact menu, contact and branding
 * properties, with a Moshi-generated adapter.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandingSettingsContainer(
        val virtualAgentProfile: VirtualAgentProfile?,
        val contactMenuSettings: ContactMenuSettings?,
        val contactSettings: ContactSettings?,
        val brandingProperties: BrandingProperties?
)
