/*
 * Describes one color band from rangeMin to rangeMax with a hex color and an optional themeable
 * color. Each nullable non-string field is written behind an int flag, 0 for null and 1 for
 * present, and createFromParcel reads that flag before deciding whether to read a value.
 */
package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ColorRanges(
    @SerializedName("rangeMin")
    val rangeMin: Float? = null,
    @SerializedName("rangeMax")
    val rangeMax: Float? = null,
    @SerializedName("hexColor")
    val hexColor: String? = null,
    @SerializedName("themeableColor")
    val themeableColor: ColorDetails? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: rangeMin 2.5 writes 1 then 2.5, while null writes only 0, so the reader must
        // not consume a float.
        if (rangeMin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(rangeMin)
        }

        if (rangeMax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(rangeMax)
        }

        parcel.writeString(hexColor)
        if (themeableColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested ColorDetails is written inline, so the reader calls its CREATOR directly
            // rather than readParcelable.
            themeableColor.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ColorRanges> {
        override fun createFromParcel(parcel: Parcel): ColorRanges =
            ColorRanges(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() != 0) ColorDetails.CREATOR.createFromParcel(parcel) else null
            )

        override fun newArray(size: Int): Array<ColorRanges?> = arrayOfNulls(size)
    }
}
