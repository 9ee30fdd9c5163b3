/*
 * Describes a section grid as row, column and wide-column counts read from JSON, each 1 by
 * default. The three ints are parceled in declaration order.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdvancedLayout(
    @SerializedName(value = "RowCount")
    val rowCount: Int = 1,
    @SerializedName(value = "ColumnCount")
    val columnCount: Int = 1,
    @SerializedName(value = "WideColumnCount")
    val wideColumnCount: Int = 1,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rowCount)
        dest.writeInt(columnCount)
        dest.writeInt(wideColumnCount)
    }

    companion object {
        /**
         * A layout with all three counts at 1. Its properties are vals, so the one instance can be
         * shared.
         */
        val DEFAULT = AdvancedLayout()

        @JvmField
        val CREATOR = object : Parcelable.Creator<AdvancedLayout> {
            override fun createFromParcel(parcel: Parcel): AdvancedLayout {
                // Reads positionally as rowCount, columnCount, wideColumnCount, the same order
                // writeToParcel uses.
                return AdvancedLayout(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<AdvancedLayout?> {
                return arrayOfNulls(size)
            }
        }
    }
}
