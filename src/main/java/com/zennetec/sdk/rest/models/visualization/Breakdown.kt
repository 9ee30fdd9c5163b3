/*
 * Pairs a breakdown sysId with an optional list of element sysIds, parcelled as one string
 * followed by a string list.
 */
package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Breakdown(
    @SerializedName("sysId")
    val sysId: String,
    @SerializedName("elementSysIds")
    val elementSysIds: List<String>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sysId)
        parcel.writeStringList(elementSysIds)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Breakdown> {
        /**
         * The non-null assertion matches the non-nullable sysId, while a list written as null is
         * read back as null.
         */
        override fun createFromParcel(parcel: Parcel): Breakdown =
            Breakdown(parcel.readString()!!, parcel.createStringArrayList())

        override fun newArray(size: Int): Array<Breakdown?> = arrayOfNulls(size)
    }
}
