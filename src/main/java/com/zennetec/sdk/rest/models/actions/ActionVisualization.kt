/*
 * Display settings for an action, a wait flag and an optional title, parcelled as an int followed
 * by a string.
 */
package com.zennetec.sdk.rest.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionVisualization(

        @SerializedName("WaitUntilDone")
        var isWaitUntilDone: Boolean = false,

        @SerializedName("Title")
        var title: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The boolean travels as 1 or 0. The reader treats any nonzero int as true and must read
        // it before the title.
        writeInt(if (isWaitUntilDone) 1 else 0)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionVisualization> = object : Parcelable.Creator<ActionVisualization> {
            override fun createFromParcel(source: Parcel): ActionVisualization = with(source) {
                ActionVisualization(readInt() != 0, readString())
            }

            override fun newArray(size: Int): Array<ActionVisualization?> = arrayOfNulls(size)
        }
    }
}
