package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A [ColorConfig] object represents colors for a visualization. The colors are made up of a
 * [sourceType] and a [palette].
 */
data class ColorConfig(
    @SerializedName("type")
    val sourceType: ColorConfigType,
    @SerializedName("palette")
    val palette: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name, so renaming a constant breaks reading parcels written before
        // the rename.
        parcel.writeString(sourceType.name)
        parcel.writeString(palette)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ColorConfig> {
        override fun createFromParcel(parcel: Parcel): ColorConfig =
            ColorConfig(ColorConfigType.valueOf(parcel.readString()!!), parcel.readString())

        override fun newArray(size: Int): Array<ColorConfig?> = arrayOfNulls(size)
    }
}
