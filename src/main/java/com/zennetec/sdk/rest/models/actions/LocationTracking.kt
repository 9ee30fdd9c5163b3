/*
 * Location tracking settings for an action: what to track, proximity, frequency, and an optional
 * duration and accuracy. Enums travel by constant name and nullable fields go behind a 0/1
 * presence flag, in the same order on write and read.
 */
package com.zennetec.sdk.rest.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationTracking(

        @SerializedName("TrackingAction")
        var trackingAction: TrackingAction,

        @SerializedName("Proximity")
        var proximity: Int = 500,

        @SerializedName("Frequency")
        var frequency: Int = 5,

        @SerializedName("Duration")
        var duration: Int?,

        @SerializedName("Accuracy")
        var accuracy: Accuracy?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // This is read back with valueOf, so a name unknown to the reader, or a null string,
        // throws instead of giving a value.
        writeString(trackingAction.name)
        writeInt(proximity)
        writeInt(frequency)
        if (duration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(duration!!)
        }
        if (accuracy == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(accuracy!!.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationTracking> {
            override fun createFromParcel(source: Parcel): LocationTracking = with(source) {
                // All five arguments are passed explicitly, so the defaults of 500 and 5 never
                // apply to parcelled objects. A duration of 30 is read as 1, then 30.
                LocationTracking(
                        TrackingAction.valueOf(readString()!!),
                        readInt(),
                        readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else Accuracy.valueOf(readString()!!)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<LocationTracking>(size)
        }
    }
}
