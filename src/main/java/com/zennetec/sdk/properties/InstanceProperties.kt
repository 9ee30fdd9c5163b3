package com.zennetec.sdk.properties

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains properties specific to the instance.
 *
 * This data class holds instance-specific configuration details.
 *
 * @property name The name of the instance.
 * @property id The unique identifier of the instance.
 * @property requiredBundleScriptsAvailable Indicates if required bundle scripts are available on the instance.
 */
data class InstanceProperties(
    @com.google.gson.annotations.SerializedName("name") val name: String? = null,
    @com.google.gson.annotations.SerializedName("id") val id: String? = null,
    @com.google.gson.annotations.SerializedName("requiredBundleScriptsAvailable") val requiredBundleScriptsAvailable: Boolean? = null,
    /** The instance's release, as ApiVersion.parse reads it. */
    @com.google.gson.annotations.SerializedName("version") val version: String? = null,
    /** The instance's own setting for the network feature; null leaves the session's default. */
    @com.google.gson.annotations.SerializedName("featureEnabled") val featureEnabled: Boolean? = null
) : Parcelable
{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        requiredBundleScriptsAvailable?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(version)
        featureEnabled?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InstanceProperties> {
        override fun createFromParcel(parcel: Parcel) = InstanceProperties(
            name = parcel.readString(),
            id = parcel.readString(),
            // A presence flag precedes the boolean value
            requiredBundleScriptsAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            version = parcel.readString(),
            featureEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<InstanceProperties?> = arrayOfNulls(size)
    }
}
