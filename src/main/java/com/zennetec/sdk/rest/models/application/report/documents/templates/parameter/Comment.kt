/*
 * Holds one comment, filled by Gson from the JSON keys Value, HasDeleted and LastUpdatedTimestamp,
 * and carries it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must agree on field order: the string first, then a marker and value
 * for the nullable flag, then the timestamp as a long.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Comment(

    @SerializedName("Value")
    var value: String?,

    @SerializedName("HasDeleted")
    var hasDeleted: Boolean?,

    @SerializedName("LastUpdatedTimestamp")
    var lastUpdatedTimestamp: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        // A presence marker precedes the value of the nullable flag
        val deleted = hasDeleted
        if (deleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (deleted) 1 else 0)
        }
        parcel.writeLong(lastUpdatedTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel): Comment {
                // Reads happen in the same order as the writes. The first readInt is the presence
                // marker, so a null flag uses one int and a present flag uses two; for example,
                // true is stored as 1 then 1 and false as 1 then 0.
                return Comment(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
