/*
 * Only the colours, the y axis title, the chart title and the precision go through a parcel and
 * count for equality; the inherited chart type, title and show flag are neither written nor
 * compared. Both sides of the parcel must keep the same order: colours, y axis title, chart title,
 * then the flagged precision.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration

/**
 * The style of a latest-score chart: its colours (the first one draws the score), the y axis
 * title, and the decimals its values are shown with.
 */
class LatestStyleConfiguration(
    @SerializedName("colors")
    var colors: List<String>? = null,
    @SerializedName("y_axis_title")
    var yAxisTitle: String = "",
    @SerializedName("decimal_precision")
    var decimalPrecision: Int? = null,
) : ChartStyleConfiguration(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads in this order; the precision is a presence flag, then its value.
        dest.writeStringList(colors)
        dest.writeString(yAxisTitle)
        dest.writeString(chartTitle)
        // A null precision is written as a single 0, while a value is written as 1 followed by the
        // value, so precision 2 writes 1 then 2.
        if (decimalPrecision == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // decimalPrecision is a var, so Kotlin cannot smart-cast it after the null check
            // above, and the assertion restates that check.
            dest.writeInt(decimalPrecision!!)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestStyleConfiguration) return false
        return colors == other.colors && yAxisTitle == other.yAxisTitle &&
            chartTitle == other.chartTitle && decimalPrecision == other.decimalPrecision
    }

    override fun hashCode(): Int {
        var result = colors?.hashCode() ?: 0
        result = 31 * result + yAxisTitle.hashCode()
        result = 31 * result + chartTitle.hashCode()
        // A null precision hashes the same as a precision of 0, but equals still tells the two
        // apart.
        result = 31 * result + (decimalPrecision ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatestStyleConfiguration> {
            override fun createFromParcel(parcel: Parcel): LatestStyleConfiguration =
                LatestStyleConfiguration(
                    colors = parcel.createStringArrayList(),
                    yAxisTitle = parcel.readString().orEmpty(),
                ).apply {
                    // chartTitle is not a constructor parameter, so it is read third after
                    // construction, matching the write order.
                    chartTitle = parcel.readString().orEmpty()
                    // A second int is read only when the flag is 1, so a null precision takes up
                    // one int in the parcel.
                    decimalPrecision = if (parcel.readInt() == 0) null else parcel.readInt()
                }

            override fun newArray(size: Int): Array<LatestStyleConfiguration?> = arrayOfNulls(size)
        }
    }
}
