/*
 * Holds the pre-login page URL and label translation key, parsed by Gson and parcelled as two
 * nullable strings.
 */
package com.zennetec.custom_properties

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Model class used to store values for the prelogin custom property in Cabrillo.
 */
data class PreLoginProperties(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("loginLabelTranslationKey")
    val loginLabelTranslationKey: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The written order, url then key, must match createFromParcel; CustomProperties calls this to
     * write the nested block into its own parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(loginLabelTranslationKey)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<PreLoginProperties> = PreLoginPropertiesCreator()
    }

    class PreLoginPropertiesCreator : Parcelable.Creator<PreLoginProperties> {
        /**
         * Reads the two strings back in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = PreLoginProperties(
            url = parcel.readString(),
            loginLabelTranslationKey = parcel.readString()
        )

        override fun newArray(size: Int): Array<PreLoginProperties?> =
            arrayOfNulls(size)
    }
}
