/*
 * Picks contact and agent-profile values from brandingSettings when it is present, and from
 * settings otherwise.
 */
package com.zennetec.nowchat.network

/**
 * A present brandingSettings with null contactSettings returns null and does not fall back to
 * settings.
 */
internal val StartSessionInformation.contactSettings: ContactSettings?
    get() = if (brandingSettings != null) {
        brandingSettings.contactSettings
    } else {
        settings.contactSettings
    }

internal val StartSessionInformation.virtualAgentProfile: VirtualAgentProfile?
    get() = if (brandingSettings != null) {
        brandingSettings.virtualAgentProfile
    } else {
        settings.virtualAgentProfile
    }
