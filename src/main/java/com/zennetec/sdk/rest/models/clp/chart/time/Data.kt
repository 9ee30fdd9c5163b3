package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One point of a score's time series: [x] is the point's time in epoch milliseconds, [y] its
 * value, and [valueFormatted] the value as the server formatted it.
 */
data class Data(
    @SerializedName("x")
    var x: Long = 0L,
    @SerializedName("y")
    var y: Double = 0.0,
    @SerializedName("value_formatted")
    var valueFormatted: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads x, y, then valueFormatted, in this order.
        dest.writeLong(x)
        dest.writeDouble(y)
        dest.writeString(valueFormatted)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel) = Data(
                x = parcel.readLong(),
                y = parcel.readDouble(),
                valueFormatted = parcel.readString(),
            )

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }
    }
}
