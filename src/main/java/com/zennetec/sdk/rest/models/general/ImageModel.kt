/*
 * Carries three optional Gson-mapped image references and parcels them as three strings in the
 * fixed order mediaId, imageRef, name. createFromParcel reads them back in that same order.
 */
package com.zennetec.sdk.rest.models.general

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageModel(
    @SerializedName("MediaId")
    val mediaId: String? = null,

    @SerializedName("ImageRef")
    val imageRef: String? = null,

    @SerializedName("Name")
    val name: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageModel> = object : Parcelable.Creator<ImageModel> {
            override fun createFromParcel(parcel: Parcel) = ImageModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ImageModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A shallow copy is enough because every field is an immutable String.
     */
    fun cloneModel(): ImageModel {
        return this.copy()
    }

    /**
     * True only when all three fields are null; an empty string counts as present.
     */
    fun isEmpty(): Boolean {
        return mediaId == null &&
                imageRef == null &&
                name == null
    }

    /**
     * Reordering these writes without changing createFromParcel would swap the values on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaId)
        dest.writeString(imageRef)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
