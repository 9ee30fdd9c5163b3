/*
 * Identifies a record by its id and table name, both taken from JSON. It reports whether either
 * part is missing. The two strings are parceled in a fixed order, id first, and the secondary
 * constructor reads them back in that same order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecordInfo(
    @SerializedName("RecordId")
    private val recordId: String? = null,
    @SerializedName("TableName")
    private val tableName: String? = null
) : Parcelable {

    // parcelable constructor
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
    }

    /**
     * True when either part is null or "". For example, id "7" with table "" gives true, and only
     * both non-empty gives false.
     */
    fun isEmpty(): Boolean = recordId.isNullOrEmpty() || tableName.isNullOrEmpty()

    // parcelable function
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The order must match the two readString calls in the parcel constructor, or the id and
        // table name swap.
        parcel.writeString(recordId)
        parcel.writeString(tableName)
    }

    // parcelable function
    override fun describeContents(): Int {
        return 0
    }

    // parcelable companion object
    companion object CREATOR : Parcelable.Creator<RecordInfo> {
        override fun createFromParcel(parcel: Parcel): RecordInfo {
            return RecordInfo(parcel)
        }

        override fun newArray(size: Int): Array<RecordInfo?> {
            return arrayOfNulls(size)
        }
    }
}
