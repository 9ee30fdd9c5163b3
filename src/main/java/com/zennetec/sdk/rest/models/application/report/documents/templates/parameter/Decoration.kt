/*
 * Holds an optional list of RangeItem entries from the JSON key Range. It parcels them by handing
 * each item to RangeItem's own writeToParcel and reading it back through RangeItem.CREATOR. The
 * layout is a presence int, then the size, then the items in list order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Decoration(
    @SerializedName("Range")
    val range: List<RangeItem>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A marker of 0 means a null list. An empty list writes 1 and then a size of 0, and it
        // reads back as an empty list, not as null.
        if (range == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(range.size)
            for (item in range) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Decoration> {
            override fun createFromParcel(parcel: Parcel): Decoration {
                return Decoration(
                    if (parcel.readInt() == 0) null
                    else List(parcel.readInt()) { RangeItem.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<Decoration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
