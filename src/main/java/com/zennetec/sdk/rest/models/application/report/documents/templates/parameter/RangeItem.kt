package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One coloured band of a slider's decoration, from [startValue] to [endValue], with its label
 * and the name of its slider colour.
 */
data class RangeItem(
    @SerializedName("Start")
    val startValue: Float? = null,
    @SerializedName("End")
    val endValue: Float? = null,
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("Color")
    val color: String? = null,
) : Parcelable {

    // The order must match createFromParcel; a null number is written as a 0 flag alone.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeFloat(parcel, startValue)
        writeFloat(parcel, endValue)
        parcel.writeString(label)
        parcel.writeString(color)
    }

    override fun describeContents(): Int = 0

    companion object {
        private fun writeFloat(parcel: Parcel, value: Float?) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(value)
            }
        }

        private fun readFloat(parcel: Parcel): Float? = if (parcel.readInt() == 0) null else parcel.readFloat()

        @JvmField
        val CREATOR = object : Parcelable.Creator<RangeItem> {
            override fun createFromParcel(parcel: Parcel) = RangeItem(
                startValue = readFloat(parcel),
                endValue = readFloat(parcel),
                label = parcel.readString(),
                color = parcel.readString(),
            )

            override fun newArray(size: Int): Array<RangeItem?> = arrayOfNulls(size)
        }
    }
}
