/*
 * Holds one sub-series of a line chart series, filled by Gson from the annotated JSON keys and
 * flattened into a Parcel field by field. Series writes and reads these records inline inside its
 * own parcel data. So writeToParcel and Creator.createFromParcel must keep the same order, or the
 * enclosing Series read goes out of step as well.
 */
package com.zennetec.sdk.rest.models.clp.chart.line

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SubSeries(
    @SerializedName("aggregate_query") var aggregateQuery: List<String> = emptyList(),
    @SerializedName("percentages") var percentages: List<String> = emptyList(),
    @SerializedName("xvalues") var xValues: List<AxisValue> = emptyList(),
    @SerializedName("yvalues") var yValues: List<String> = emptyList(),
    @SerializedName("ydisplayvalues") var yDisplayValues: List<String> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(aggregateQuery)
        dest.writeStringList(percentages)
        // Only xValues holds AxisValue objects, so it is written as a count plus records. The
        // string lists carry their own length.
        dest.writeInt(xValues.size)
        for (xValue in this.xValues) {
            xValue.writeToParcel(dest, flags)
        }
        dest.writeStringList(yValues)
        dest.writeStringList(yDisplayValues)
    }

    class Creator : Parcelable.Creator<SubSeries> {
        override fun createFromParcel(parcel: Parcel): SubSeries {
            val aggregateQuery = parcel.createStringArrayList()
            val percentages = parcel.createStringArrayList()
            // An empty xValues list reads back as count 0, so the loop is skipped and the list
            // stays empty.
            val xValuesSize = parcel.readInt()
            val xValues = ArrayList<AxisValue>(xValuesSize)
            for (i in 0 until xValuesSize) {
                xValues.add(parcelableCreator<AxisValue>().createFromParcel(parcel))
            }

            val yValues = parcel.createStringArrayList()
            val yDisplayValues = parcel.createStringArrayList()

            // !! rejects a null list read back, since these properties are non-null.
            return SubSeries(
                aggregateQuery!!,
                percentages!!,
                xValues,
                yValues!!,
                yDisplayValues!!
            )
        }

        override fun newArray(size: Int): Array<SubSeries?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubSeries> = Creator()
    }
}
