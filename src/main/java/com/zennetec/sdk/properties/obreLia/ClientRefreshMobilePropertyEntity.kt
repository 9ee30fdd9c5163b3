/*
 * Holds the client refresh settings that Gson reads from JSON, and carries them across Android
 * parcels by hand. writeToParcel and CREATOR must agree on the field order: enabled flag, then
 * scope string, then prefetch count.
 */
package com.zennetec.sdk.properties.obreLia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClientRefreshMobilePropertyEntity(

    /**
     * Determines if the client refresh feature is enabled or not
     */
    @SerializedName("isEnabled")
    val featureEnabled: Boolean? = null,

    /**
     * Determines which scope of refresh should be invoked
     */
    @SerializedName("refreshScope")
    val clientRefreshScope: String? = null,

    /**
     * Determines the number of items to prefetch
     */
    @SerializedName("prefetchCount")
    val prefetchCount: Int? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable number is written as a marker int: 0 for null, or 1 followed by the value. So
     * prefetchCount 5 becomes 1, 5, and null becomes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        featureEnabled?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)

        dest.writeString(clientRefreshScope)

        prefetchCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientRefreshMobilePropertyEntity> =
            object : Parcelable.Creator<ClientRefreshMobilePropertyEntity> {
                override fun createFromParcel(source: Parcel): ClientRefreshMobilePropertyEntity {
                    // Reads in the order writeToParcel wrote. The value is read only when its
                    // marker is non-zero, so a null field uses up a single int.
                    return ClientRefreshMobilePropertyEntity(
                        featureEnabled = if (source.readInt() == 0) null else source.readInt() != 0,
                        clientRefreshScope = source.readString(),
                        prefetchCount = if (source.readInt() == 0) null else source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<ClientRefreshMobilePropertyEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
