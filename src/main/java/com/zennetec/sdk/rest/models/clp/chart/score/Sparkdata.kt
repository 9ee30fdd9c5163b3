package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents a spark data point with x, y coordinates and formatted value.
 * Used for storing chart data with additional formatting information.
 *
 * @property y The y-axis value for the data point
 * @property x The x-axis value for the data point
 * @property valueFormatted The formatted display value for the data point
 */
data class Sparkdata(
    @SerializedName("y")
    var y: Int = 0,
    @SerializedName("x")
    var x: Int = 0,
    @SerializedName("value_formatted")
    var valueFormatted: Double = 0.0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Field order here is y, x, then valueFormatted; createFromParcel reads in the same order,
        // so any new field must be added at the same position on both sides.
        dest.writeInt(y)
        dest.writeInt(x)
        dest.writeDouble(valueFormatted)
    }

    /**
     * Companion object containing Parcelable creator for Sparkdata.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sparkdata> {
            override fun createFromParcel(parcel: Parcel): Sparkdata {
                // Named arguments make the call independent of constructor order, but the reads
                // themselves still run top to bottom and must match the write order.
                return Sparkdata(
                    y = parcel.readInt(),
                    x = parcel.readInt(),
                    valueFormatted = parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<Sparkdata?> {
                return arrayOfNulls(size)
            }
        }
    }
}
