/*
 * Holds an aggregate's field type and label, both optional strings mapped from JSON by Gson, and
 * carries them across Android parcels as two strings in a fixed order.
 */
package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Aggregate(
    @SerializedName("fieldType")
    val fieldType: String? = null,
    @SerializedName("label")
    val label: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldType)
        parcel.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Aggregate> =
            object : Parcelable.Creator<Aggregate> {
                // Reads fieldType and then label, matching the order writeToParcel writes them, so
                // swapping either side would swap the two values.
                override fun createFromParcel(parcel: Parcel): Aggregate =
                    Aggregate(parcel.readString(), parcel.readString())
                override fun newArray(size: Int): Array<Aggregate?> = arrayOfNulls(size)
            }
    }
}
