/*
 * Holds a y-axis title, order and orientation read from JSON and parcels them as string, int,
 * string. order is -1 when no value is given.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Y(
    @SerializedName("title")
    var title: String = "",

    @SerializedName("order")
    var order: Int = -1,

    @SerializedName("orientation")
    var orientation: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(title)
        dest.writeInt(order)
        dest.writeString(orientation)
    }

    companion object CREATOR : Parcelable.Creator<Y> {
        override fun createFromParcel(parcel: Parcel): Y {
            // The third argument is positional and fills orientation. It must stay third to match
            // writeToParcel.
            return Y(
                title = parcel.readString()!!,
                order = parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Y?> {
            return arrayOfNulls(size)
        }
    }
}
