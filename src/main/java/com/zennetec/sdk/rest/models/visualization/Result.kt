/*
 * Pairs a display order with a Response and parcels them as the order int followed by the
 * response's own fields, written inline with no nested parcelable header.
 */
package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents the result object.
 *
 * @property order Display order of the response.
 * @property response Response data.
 */
data class Result(
    @SerializedName("order")
    val order: Int,
    @SerializedName("response")
    val response: Response
) : Parcelable {
  override fun describeContents(): Int {
      return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(order)
    response.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<Result> {
    override fun createFromParcel(parcel: Parcel): Result {
      // Reads the order before the response because writeToParcel writes it first.
      return Result(parcel.readInt(), Response.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<Result?> {
      return arrayOfNulls(size)
    }
  }
}
