package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents the applicable color rule for a series calculation.
 *
 * @property hexValue Color returned when the conditions for this rule are met.
 * @property order The evaluation order of the rule if there are multiple rules.
 * @property operator The comparison operator used to compare the data value.
 * @property value1 The first operand of the rule expression.
 * @property value2 The second operand of the rule expression.
 */
data class ResolvedColorRule(
    @SerializedName("hexValue")
    val hexValue: String,
    @SerializedName("order")
    val order: String,
    @SerializedName("operator")
    val operator: String?,
    @SerializedName("value1")
    val value1: String?,
    @SerializedName("value2")
    val value2: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Field order here must match the argument order in createFromParcel; reordering either side
   * swaps values silently.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(hexValue)
    dest.writeString(order)
    dest.writeString(operator)
    dest.writeString(value1)
    dest.writeString(value2)
  }

  companion object CREATOR : Parcelable.Creator<ResolvedColorRule> {
    override fun createFromParcel(parcel: Parcel): ResolvedColorRule {
      // hexValue and order are non-null, so a null written for either makes the first two reads
      // throw; operator, value1 and value2 may stay null.
      return ResolvedColorRule(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<ResolvedColorRule?> {
      return arrayOfNulls(size)
    }
  }
}
