/*
 * Holds one Gson-mapped id and count pair and flattens it to and from an Android Parcel. CREATOR
 * reads the fields in the order writeToParcel writes them: the id string, a presence marker, then
 * the count only when the marker is nonzero.
 */
package com.zennetec.sdk.rest.models.general

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BadgeCountModel(
    @SerializedName("Id")
    val id: String? = null,

    @SerializedName("Count")
    val count: Int? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BadgeCountModel> = object : Parcelable.Creator<BadgeCountModel> {
            override fun createFromParcel(parcel: Parcel) = BadgeCountModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<BadgeCountModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A leading 0 marks a missing count, 1 is followed by the value
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
    }

    override fun describeContents() = 0
}
