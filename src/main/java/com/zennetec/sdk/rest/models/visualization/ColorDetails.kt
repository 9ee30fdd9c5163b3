/*
 * Holds a color's sysId, default color and CSS custom property name as optional strings, parcelled
 * as three strings whose order is the only contract between writeToParcel and CREATOR.
 */
package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ColorDetails(
    @SerializedName("sysId")
    val sysId: String? = null,
    @SerializedName("defaultColor")
    val defaultColor: String? = null,
    @SerializedName("cssCustomProperty")
    val cssCustomProperty: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sysId)
        parcel.writeString(defaultColor)
        parcel.writeString(cssCustomProperty)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ColorDetails> {
        /**
         * Kotlin evaluates arguments left to right, so each readString fills the parameter in the
         * order the fields were written.
         */
        override fun createFromParcel(parcel: Parcel): ColorDetails =
            ColorDetails(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ColorDetails?> = arrayOfNulls(size)
    }
}
