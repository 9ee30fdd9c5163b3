/*
 * Holds custom properties parsed from JSON by Gson and passes them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, with an int flag before the
 * optional pre-login block. CustomPropertiesCreator reads them back in that same order and hands
 * the nested block to PreLoginProperties.
 */
package com.zennetec.custom_properties

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Model containing the cabrillo custom properties.
 */
data class CustomProperties(
    @SerializedName("allowed_mobile_apps")
    private val allowedMobileApps: String? = null,
    @SerializedName("blocked_mobile_apps_redirect")
    val blockedAppRedirect: String? = null,
    @SerializedName("SNExternalBrowserAndroid")
    val externalBrowser: String = "",
    @SerializedName("SNAuthenticationBrowserAndroid")
    val authenticationBrowser: String = "",
    @SerializedName("preLoginLandingPage")
    val preLoginProperties: PreLoginProperties? = null
) : Parcelable {
    fun isPackageAllowed(packageId: String): Boolean {
        // A null or empty list allows every package; otherwise the comma-separated entries are
        // trimmed and matched exactly, so "a.b, c.d" allows "c.d" but not "c".
        return if (allowedMobileApps.isNullOrEmpty()) {
            true
        } else {
            allowedMobileApps
                ?.split(",")
                ?.map { it.trim() }
                ?.contains(packageId) ?: false
        }
    }

    /**
     * Returns true for an empty string too, even though isPackageAllowed still allows every
     * package in that case.
     */
    fun hasAllowedMobileApps(): Boolean =
        allowedMobileApps != null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(allowedMobileApps)
        dest.writeString(blockedAppRedirect)
        dest.writeString(externalBrowser)
        dest.writeString(authenticationBrowser)
        // The flag 1 or 0 tells createFromParcel whether nested properties follow.
        preLoginProperties?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<CustomProperties> = CustomPropertiesCreator()
    }

    class CustomPropertiesCreator : Parcelable.Creator<CustomProperties> {
        /**
         * Must read in the order writeToParcel writes.
         */
        override fun createFromParcel(parcel: Parcel) = CustomProperties(
            allowedMobileApps = parcel.readString(),
            blockedAppRedirect = parcel.readString(),
            externalBrowser = parcel.readString()!!,
            authenticationBrowser = parcel.readString()!!,
            preLoginProperties = if (parcel.readInt() == 0)
                null
            else
                PreLoginProperties.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<CustomProperties?> =
            arrayOfNulls(size)
    }
}
