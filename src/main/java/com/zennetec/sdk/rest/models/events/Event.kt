/*
 * Models an event whose optional type Gson reads from the "Type" key, and which Android can pass
 * between components as a Parcelable.
 */
package com.zennetec.sdk.rest.models.events

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("Type")
    val eventType: EventType?
) : Parcelable {
    enum class EventType(val backendName: String) { OnButtonClick("OnButtonClick"), OnLogin("OnLogin") }

    class Creator : Parcelable.Creator<Event> {
        /**
         * Reads the 0/1 presence flag before any string, so a null type comes back as null; a name
         * matching no constant makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): Event = Event(
            if (parcel.readInt() == 0) null else EventType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<Event?> = arrayOfNulls<Event>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (eventType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writes the Kotlin constant name, not backendName; for both constants these are
            // equal.
            dest.writeString(eventType.name)
        }
    }
}
