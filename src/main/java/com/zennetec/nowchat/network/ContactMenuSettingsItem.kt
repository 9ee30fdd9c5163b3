/*
 * Moshi-parsed contact menu entry, giving one item's icon, label, order, contact type, value and
 * visibility.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

/**
 * A missing visible key decodes as false, unlike the other fields, which have no default.
 */
@JsonClass(generateAdapter = true)
data class ContactMenuSettingsItem(
        val displayDefaultIcon: Boolean?,
        val displayWaitTime: Boolean?,
        val icon: String?,
        val isIconSvg: Boolean?,
        val label: String?,
        val order: Int?,
        val type: ContactType?,
        val value: String?,
        val visible: Boolean? = false
)
