/*
 * Push payload of token, instance URL and silent message, read from JSON through Gson and passed
 * between Android components as a Parcelable; writeToParcel and Creator must use the same field
 * order.
 */
package com.zennetec.sdk.rest.models.notifications

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PushData(
  @SerializedName("token") var token: String?,
  @SerializedName("instance_url") var instanceUrl: String?,
  @SerializedName("silent_push_message") var silentPushMessage: String?
) : Parcelable {

  override fun describeContents() = 0

  /**
   * Writes the three strings in the same order that createFromParcel reads them back.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(token)
    dest.writeString(instanceUrl)
    dest.writeString(silentPushMessage)
  }

  class Creator : Parcelable.Creator<PushData> {
    override fun createFromParcel(parcel: Parcel) =
      PushData(parcel.readString(), parcel.readString(), parcel.readString())
    override fun newArray(size: Int): Array<PushData?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PushData> = Creator()
  }
}
