/*
 * Carries a location and a count read from JSON, and lets them pass between Android components as
 * a Parcelable.
 */
package com.zennetec.sdk.rest.responces

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BadgeCountFeed(
    @SerializedName("Location")
    var location: String? = null,
    @SerializedName("Count")
    var count: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(location)
        dest.writeInt(count)
    }

    class Creator : Parcelable.Creator<BadgeCountFeed> {
        /**
         * Reads the fields in the order writeToParcel writes them, location first and then count;
         * changing one order without the other corrupts the values.
         */
        override fun createFromParcel(source: Parcel): BadgeCountFeed {
            return BadgeCountFeed(source.readString(), source.readInt())
        }

        override fun newArray(size: Int): Array<BadgeCountFeed?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeCountFeed> = Creator()
    }
}
