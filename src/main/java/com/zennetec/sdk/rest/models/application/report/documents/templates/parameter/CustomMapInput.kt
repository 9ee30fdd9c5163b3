/*
 * Wraps a single nullable id, named Id in JSON through Gson, and parcels it as one string so
 * CREATOR rebuilds it with a single read.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomMapInput(
    @SerializedName("Id")
    var id: String? = null
): Parcelable {

    /**
     * writeString and readString carry null themselves, so a null id comes back as null without
     * any presence marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomMapInput> {
            override fun createFromParcel(parcel: Parcel): CustomMapInput {
                return CustomMapInput(parcel.readString())
            }

            override fun newArray(size: Int): Array<CustomMapInput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
