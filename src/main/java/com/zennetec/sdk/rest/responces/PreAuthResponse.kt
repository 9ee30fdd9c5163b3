package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.adaptive_auth.domain.preauth.model.DeviceTrustPreAuth
import com.zennetec.custom_properties.CustomProperties
import com.zennetec.sdk.properties.obreLia.ObreLiaEntity

/**
 * What an instance tells before login: the apps it allows, its minimum server version, whether
 * it takes mobile HOP sessions and separated data and metadata calls, its custom properties,
 * the theme of the pre-login page, its device trust settings, whether it forces local login and
 * its mobile properties.
 */
class PreAuthResponse @JvmOverloads constructor(
    @SerializedName("allowed_mobile_apps")
    val allowedMobileApps: List<String>? = null,
    @SerializedName("min_version")
    val minVersion: String? = null,
    @SerializedName("mobile_hop_enabled")
    val isMobileHopEnabled: Boolean = false,
    @SerializedName("data_metadata_separation_mode")
    private val dataMetadataSeparationMode: Boolean? = null,
    @SerializedName("theme_id")
    val themeId: String? = null,
    @SerializedName("custom_properties")
    val customProperties: CustomProperties? = null,
    @SerializedName("device_trust")
    val deviceTrust: DeviceTrustPreAuth? = null,
    @SerializedName("force_local_login")
    val forceLocalLogin: Boolean = false,
    @SerializedName("mobile_properties")
    val obreLia: ObreLiaEntity? = null,
) {

    /** A response without the flag keeps data and metadata in one call. */
    fun isDataMetadataSeparationModeEnabled(): Boolean = dataMetadataSeparationMode == true

    companion object {
        /** The minimum version the instance reports, or null when there is no response. */
        @JvmStatic
        fun minVersionFrom(response: PreAuthResponse?): String? = response?.minVersion
    }
}
