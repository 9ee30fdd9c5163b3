package com.zennetec.sdk.properties

import android.os.Parcel
import android.os.Parcelable

/**
 * Configuration for a mobile chat channel.
 *
 * This class encapsulates the properties required to configure a mobile chat channel,
 * including its unique ID, type, NASS status,
 * and configurations for global search and search applications.
 *
 * @property id The unique identifier for the chat channel.
 * @property type The type of the mobile channel.
 * @property nassEnabled A boolean flag indicating whether NASS is enabled.
 * @property globalSearchId The identifier for the global search configuration.
 * @property searchAppConfigId The identifier for the search application configuration.
 */
data class ChatChannelConfiguration(
    @com.google.gson.annotations.SerializedName("mobileChannelId") val id: String,
    @com.google.gson.annotations.SerializedName("mobileChannelType") val type: String?,
    @com.google.gson.annotations.SerializedName("nassEnabled") val nassEnabled: Boolean,
    @com.google.gson.annotations.SerializedName("globalSearchId") val globalSearchId: String?,
    @com.google.gson.annotations.SerializedName("searchAppConfigId") val searchAppConfigId: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeInt(if (nassEnabled) 1 else 0)
        dest.writeString(globalSearchId)
        dest.writeString(searchAppConfigId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatChannelConfiguration> {
        override fun createFromParcel(parcel: Parcel): ChatChannelConfiguration {
            return ChatChannelConfiguration(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChatChannelConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
