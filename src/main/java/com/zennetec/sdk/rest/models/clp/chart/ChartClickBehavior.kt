/*
 * Gson-mapped click action for a chart, made of a type plus a string value, that can also be sent
 * in an Android Parcel: the type is written as its enum name and the value follows it.
 */
package com.zennetec.sdk.rest.models.clp.chart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChartClickBehavior(
    @SerializedName("type")
    var type: ClickBehaviorType,

    @SerializedName("value")
    var value: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChartClickBehavior> {
            override fun createFromParcel(parcel: Parcel): ChartClickBehavior {
                // Reads follow the write order; valueOf throws if the stored name matches no
                // ClickBehaviorType constant, and `!!` throws on a null string.
                return ChartClickBehavior(
                    ClickBehaviorType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<ChartClickBehavior?> {
                return arrayOfNulls(size)
            }
        }
    }
}
