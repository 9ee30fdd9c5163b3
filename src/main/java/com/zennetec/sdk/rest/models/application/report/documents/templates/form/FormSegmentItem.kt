/*
 * Models a form segment whose only own state is a nullable sticky setting. The setting comes from
 * JSON key "IsSticky" and also travels through a Parcel. The Parcel encoding keeps null apart from
 * false, so a round trip restores all three states.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem

data class FormSegmentItem(
    @SerializedName("IsSticky")
    private var isSticky: Boolean?
) : SGVItem(), Parcelable {

    /**
     * Callers see a missing value as false. The raw field stays null for the parcel encoding.
     */
    fun getIsSticky(): Boolean = isSticky ?: false

    constructor(parcel: Parcel) : this(
        isSticky = parcel.readInt().let {
            // A leading 0 means null and nothing more is read. Otherwise a second int gives the
            // value, so any nonzero counts as true.
            if (it == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // null writes [0], true writes [1, 1] and false writes [1, 0].
        if (isSticky == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSticky == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormSegmentItem> {
        override fun createFromParcel(parcel: Parcel): FormSegmentItem {
            return FormSegmentItem(parcel)
        }

        override fun newArray(size: Int): Array<FormSegmentItem?> {
            return arrayOfNulls(size)
        }
    }
}
