package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents the series object.
 *
 * @property label Label identifying the series.
 * @property id ID of the series.
 * @property type Type of data defining the series.
 */
data class Series(
    @SerializedName("label")
    val label: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * All three fields are nullable, so null strings are written and read back as null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(label)
    dest.writeString(id)
    dest.writeString(type)
  }

  companion object CREATOR : Parcelable.Creator<Series> {
    override fun createFromParcel(parcel: Parcel): Series {
      // The three reads follow the write order: label, id, type.
      return Series(parcel.readString(), parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<Series?> {
      return arrayOfNulls(size)
    }
  }
}
