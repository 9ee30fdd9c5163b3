/*
 * Wraps the optional selection styling of a form's root view. The styling is read from JSON key
 * "OnSelect" and carried through a Parcel as a presence flag followed by the nested OnSelect data.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RootViewAttributes(
    @SerializedName("OnSelect")
    var onSelect: OnSelect?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                OnSelect.CREATOR.createFromParcel(parcel)
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested object writes its fields straight into this parcel right after the flag, with
        // no length prefix.
        parcel.writeInt(if (onSelect == null) 0 else 1)
        onSelect?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RootViewAttributes> {
        override fun createFromParcel(parcel: Parcel): RootViewAttributes {
            return RootViewAttributes(parcel)
        }

        override fun newArray(size: Int): Array<RootViewAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
