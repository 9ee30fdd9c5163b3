package com.zennetec.sdk.prelogin

import android.os.Parcel
import android.os.Parcelable

/**
 * Configuration for pre-login UI elements and behavior.
 * Stores settings such as the pre-login URL, theme ID, and login resource ID.
 * Also tracks the source of the configuration.
 *
 */
internal data class PreLoginConfig(
    val source: PreLoginSource,
    val preLoginUrl: String?,
    val themeId: String?,
    val loginResourceId: String?
) : Parcelable {

    enum class PreLoginSource {
        CUSTOM_PROPERTIES,
        MOBILE_PROPERTIES
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source.name)
        dest.writeString(preLoginUrl)
        dest.writeString(themeId)
        dest.writeString(loginResourceId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PreLoginConfig> {
        override fun createFromParcel(parcel: Parcel): PreLoginConfig {
            return PreLoginConfig(
                source = PreLoginSource.valueOf(parcel.readString()!!),
                preLoginUrl = parcel.readString(),
                themeId = parcel.readString(),
                loginResourceId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PreLoginConfig?> {
            return arrayOfNulls(size)
        }
    }
}
