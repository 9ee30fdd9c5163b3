package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import h9.c

/**
 * Every field is optional; a default instance parcels as three null strings.
 */
data class ColorDetails(
    @c("sysId")
    val sysId: String? = null,
    @c("defaultColor")
    val defaultColor: String? = null,
    @c("cssCustomProperty")
    val cssCustomProperty: String? = null
) : Parcelable {
    /**
     * Order must match createFromParcel: sysId, defaultColor, cssCustomProperty.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sysId)
        parcel.writeString(defaultColor)
        parcel.writeString(cssCustomProperty)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ColorDetails> {
        override fun createFromParcel(parcel: Parcel): ColorDetails =
            ColorDetails(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ColorDetails?> = arrayOfNulls(size)
    }
}
