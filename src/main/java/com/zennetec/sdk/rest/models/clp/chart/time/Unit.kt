/*
 * Holds a chart time unit read from JSON through Gson field names and carries it between Android
 * components as a Parcelable. writeToParcel and createFromParcel must use the same field order:
 * three strings, then five flags.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Unit(
    @SerializedName("name")
    var name: String = "",

    @SerializedName("sysID")
    var sysID: String = "",

    @SerializedName("format")
    var format: String = "",

    @SerializedName("percentage")
    var percentage: Boolean = false,

    @SerializedName("glideDuration")
    var glideDuration: Boolean = false,

    @SerializedName("hour")
    var hour: Boolean = false,

    @SerializedName("day")
    var day: Boolean = false,

    @SerializedName("minute")
    var minute: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
        dest.writeString(sysID)
        dest.writeString(format)
        // Each flag is written as 1 or 0. On reading, any nonzero int counts as true, so every
        // flag comes back with the value it had.
        dest.writeInt(if (percentage) 1 else 0)
        dest.writeInt(if (glideDuration) 1 else 0)
        dest.writeInt(if (hour) 1 else 0)
        dest.writeInt(if (day) 1 else 0)
        dest.writeInt(if (minute) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Unit> {
        override fun createFromParcel(parcel: Parcel): Unit {
            // Reads the fields in write order. Each !! throws if the parcel holds a null string at
            // that spot, which writeToParcel never writes because the three strings are non-null.
            return Unit(
                name = parcel.readString()!!,
                sysID = parcel.readString()!!,
                format = parcel.readString()!!,
                percentage = parcel.readInt() != 0,
                glideDuration = parcel.readInt() != 0,
                hour = parcel.readInt() != 0,
                day = parcel.readInt() != 0,
                minute = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<Unit?> {
            return arrayOfNulls(size)
        }
    }
}
