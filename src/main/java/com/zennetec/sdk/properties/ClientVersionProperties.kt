package com.zennetec.sdk.properties

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains properties related to the client's version and platform-specific minimum requirements.
 *
 * This data class holds platform-specific properties, currently only for Android.
 *
 */
data class ClientVersionProperties(
    @com.google.gson.annotations.SerializedName("android") val androidProperties: AndroidProperties? = null
) : Parcelable {
    /**
     * Android-specific properties for the client.
     *
     * @property minVersion The minimum required version of the Android application.
     */
    data class AndroidProperties(
        @com.google.gson.annotations.SerializedName("min_version") val minVersion: String? = "7.0.0"
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(minVersion)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<AndroidProperties> {
            override fun createFromParcel(parcel: Parcel) = AndroidProperties(parcel.readString())
            override fun newArray(size: Int): Array<AndroidProperties?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        androidProperties?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ClientVersionProperties> {
        override fun createFromParcel(parcel: Parcel) = ClientVersionProperties(
            parcel.readInt().let {
                if (it == 0) null
                else AndroidProperties.CREATOR.createFromParcel(parcel)
            }
        )
        override fun newArray(size: Int): Array<ClientVersionProperties?> = arrayOfNulls(size)
    }
}
