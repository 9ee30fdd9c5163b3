/*
 * Parcelable, Gson-mapped rule that pairs a color with an operator, two numeric bounds and an
 * optional order. The private parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so the two must change together.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ColorRule(
    @SerializedName("color") var color: String? = "",
    @SerializedName("operator") var operator: String? = "",
    @SerializedName("value1") var value1: Double = 0.0,
    @SerializedName("value2") var value2: Double = 0.0,
    @SerializedName("order") var order: Int? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorRule> =  object : Parcelable.Creator<ColorRule> {
            override fun createFromParcel(parcel: Parcel) =
                ColorRule(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ColorRule>(size)
        }
    }

    private constructor(parcel: Parcel) : this (
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        if(parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
        dest.writeString(operator)
        dest.writeDouble(value1)
        dest.writeDouble(value2)

        // A null order is written as a single 0; otherwise a 1 marker followed by the value
        order.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
    }
}
