package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents a target of a score.
 *
 * @property startDate x value from which the target applies.
 * @property value The target value.
 * @property gap Distance between the score and the target.
 * @property gapPercentage The gap as a percentage of the target.
 * @property type Kind of target, such as a personal or a global one.
 * @property color Color the target is drawn in.
 */
data class Target(
    @SerializedName("startDate")
    val startDate: Float? = null,
    @SerializedName("value")
    val value: Float? = null,
    @SerializedName("gap")
    val gap: Float? = null,
    @SerializedName("gapPercentage")
    val gapPercentage: Float? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("color")
    val color: ColorDetails? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Each nullable number is preceded by a presence flag: 0 for null, 1 followed by the value; the
   * color is written inline after its own flag.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    writeNullableFloat(dest, startDate)
    writeNullableFloat(dest, value)
    writeNullableFloat(dest, gap)
    writeNullableFloat(dest, gapPercentage)
    dest.writeString(type)
    if (color == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      color.writeToParcel(dest, flags)
    }
  }

  private fun writeNullableFloat(dest: Parcel, number: Float?) {
    if (number == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(number)
    }
  }

  companion object CREATOR : Parcelable.Creator<Target> {
    override fun createFromParcel(parcel: Parcel): Target {
      // Reads follow the write order: the four numbers, the type, then the color.
      return Target(
          readNullableFloat(parcel),
          readNullableFloat(parcel),
          readNullableFloat(parcel),
          readNullableFloat(parcel),
          parcel.readString(),
          if (parcel.readInt() != 0) ColorDetails.CREATOR.createFromParcel(parcel) else null
      )
    }

    private fun readNullableFloat(parcel: Parcel): Float? =
        if (parcel.readInt() == 0) null else parcel.readFloat()

    override fun newArray(size: Int): Array<Target?> {
      return arrayOfNulls(size)
    }
  }
}
