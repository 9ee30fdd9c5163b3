package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents the resolved color object for a series calculation.
 *
 * @property colors List of returned color values.
 * @property rules Color rules applicable to the series calculation.
 */
data class ResolvedColor(
    @SerializedName("colors")
    val colors: List<String>,
    @SerializedName("rules")
    val rules: List<ResolvedColorRule>
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes colors, then the rule count, then each rule inline; createFromParcel reads in this same
   * order, so both must change together.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeStringList(colors)
    dest.writeInt(rules.size)
    rules.forEach { it.writeToParcel(dest, flags) }
  }

  companion object CREATOR : Parcelable.Creator<ResolvedColor> {
    override fun createFromParcel(parcel: Parcel): ResolvedColor {
      // Fails fast if the colors list was written as null, since colors is non-nullable.
      val colors = parcel.createStringArrayList()!!
      val rulesSize = parcel.readInt()
      val rules = mutableListOf<ResolvedColorRule>()
      // Rules are read by count, e.g. a count of 2 reads exactly two rule records back to back.
      repeat(rulesSize) {
        rules.add(ResolvedColorRule.CREATOR.createFromParcel(parcel))
      }
      return ResolvedColor(colors, rules)
    }

    override fun newArray(size: Int): Array<ResolvedColor?> {
      return arrayOfNulls(size)
    }
  }
}
