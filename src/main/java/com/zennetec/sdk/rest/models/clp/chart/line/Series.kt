/*
 * Holds one chart series, filled by Gson from the JSON keys in the annotations, and flattens it
 * into an Android Parcel by hand. writeToParcel emits the fields in a fixed order, with each
 * nested AxisValue or SubSeries list preceded by its count. Creator.createFromParcel reads them
 * back in that same order. Nested items go through their own writeToParcel and creators, so their
 * layouts are part of this one.
 */
package com.zennetec.sdk.rest.models.clp.chart.line

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Series(
    @SerializedName("series_plot_type") var seriesPlotType: String = "",
    @SerializedName("xvalues") var xValues: List<String> = emptyList(),
    @SerializedName("yvalues") var yValues: List<String> = emptyList(),
    @SerializedName("ydisplayvalues") var yDisplayValues: List<String> = emptyList(),
    @SerializedName("x2values") var x2Values: List<AxisValue> = emptyList(),
    @SerializedName("colors") var colors: List<String> = emptyList(),
    @SerializedName("yTitle") var yTitle: String = "",
    @SerializedName("ymax") var yMax: String = "0",
    @SerializedName("series_name") var seriesName: String = "",
    @SerializedName("table_display_plural") var tableDisplayPlural: String = "",
    @SerializedName("sub_series") var subSeries: List<SubSeries> = emptyList()
) : Parcelable {

    /**
     * Returns 0 for the default empty list.
     */
    fun getX2ValuesSize(): Int {
        return this.x2Values.size
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel format. Any added, removed or reordered write needs the
     * same change in createFromParcel, or every later read lands on the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.seriesPlotType)
        dest.writeStringList(this.xValues)
        dest.writeStringList(this.yValues)
        dest.writeStringList(this.yDisplayValues)
        // The count tells the reader how many AxisValue records follow. With two entries, this
        // writes 2 and then the two records back to back.
        dest.writeInt(this.x2Values.size)
        for (axisValue: AxisValue in this.x2Values) {
            axisValue.writeToParcel(dest, flags)
        }
        dest.writeStringList(this.colors)
        dest.writeString(this.yTitle)
        dest.writeString(this.yMax)
        dest.writeString(this.seriesName)
        dest.writeString(this.tableDisplayPlural)
        dest.writeInt(this.subSeries.size)
        for (subSeriesValue: SubSeries in this.subSeries) {
            subSeriesValue.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Series> {
        override fun createFromParcel(parcel: Parcel): Series {
            val seriesPlotType = parcel.readString()
            val xValues = parcel.createStringArrayList()
            val yValues = parcel.createStringArrayList()
            val yDisplayValues = parcel.createStringArrayList()
            // This count drives the loop and also presizes the list. A count of 0 skips the loop
            // and yields an empty list.
            val x2ValuesSize = parcel.readInt()
            val x2Values = ArrayList<AxisValue>(x2ValuesSize)
            for (i in 0 until x2ValuesSize) {
                x2Values.add(parcelableCreator<AxisValue>().createFromParcel(parcel))
            }
            val colors = parcel.createStringArrayList()
            val yTitle = parcel.readString()
            val yMax = parcel.readString()
            val seriesName = parcel.readString()
            val tableDisplayPlural = parcel.readString()
            val subSeriesSize = parcel.readInt()
            val subSeries = ArrayList<SubSeries>(subSeriesSize)
            for (i in 0 until subSeriesSize) {
                subSeries.add(SubSeries.CREATOR.createFromParcel(parcel))
            }
            // Each !! turns a null read into a NullPointerException instead of storing null in a
            // non-null property.
            return Series(
                seriesPlotType!!,
                xValues!!,
                yValues!!,
                yDisplayValues!!,
                x2Values,
                colors!!,
                yTitle!!,
                yMax!!,
                seriesName!!,
                tableDisplayPlural!!,
                subSeries
            )
        }

        override fun newArray(size: Int): Array<Series?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Series> = Creator()
    }
}
