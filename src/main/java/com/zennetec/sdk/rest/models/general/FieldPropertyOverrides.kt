/*
 * Carries Gson-mapped encryption settings, two strings and an arbitrary JSON context, and parcels
 * them. CREATOR reads back field, table, then context in the same order writeToParcel writes them.
 */
package com.zennetec.sdk.rest.models.general

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import parceling.JsonElementParceler

data class FieldPropertyOverrides(
    @SerializedName("EncryptionField")
    val encryptionField: String?,

    @SerializedName("EncryptionTable")
    val encryptionTable: String?,

    @SerializedName("EncryptionContext")
    val encryptionContext: JsonElement?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldPropertyOverrides> =
            object : Parcelable.Creator<FieldPropertyOverrides> {
                override fun createFromParcel(parcel: Parcel) = FieldPropertyOverrides(
                    parcel.readString(),
                    parcel.readString(),
                    JsonElementParceler.create(parcel)
                )

                override fun newArray(size: Int): Array<FieldPropertyOverrides?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(encryptionField)
        dest.writeString(encryptionTable)
        // with() brings JsonElementParceler's write extension on JsonElement? into scope. This
        // call must stay after both strings to match the read order.
        with(JsonElementParceler) { encryptionContext.write(dest, flags) }
    }

    override fun describeContents() = 0
}
