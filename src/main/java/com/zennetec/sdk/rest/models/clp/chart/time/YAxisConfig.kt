/*
 * Wraps an optional Y configuration and parcels it behind an int presence flag: 0 when absent, or
 * 1 followed by Y's own fields. createFromParcel reads the flag and then passes the parcel to
 * Y.createFromParcel.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class YAxisConfig(
    @SerializedName("y")
    var yConfiguration: Y? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the nested configuration
        if (yConfiguration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            yConfiguration?.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<YAxisConfig> {
        override fun createFromParcel(parcel: Parcel): YAxisConfig {

            // Only a flag of 0 gives null. Any other value makes Y read the next three fields.
            return YAxisConfig(
                if (parcel.readInt() == 0) null else Y.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<YAxisConfig?> {
            return arrayOfNulls(size)
        }
    }
}
