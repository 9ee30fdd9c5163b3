/*
 * Parcelable, Gson-mapped dataset for a latest-score chart. writeToParcel emits the score details,
 * a counted list of Data, the name, the targets, then a counted list of Series. The private
 * constructor reads them back in that same sequence and hands nested objects to their own
 * CREATORs.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.clp.chart.time.Data
import com.zennetec.sdk.rest.models.clp.chart.line.Series

import com.google.gson.annotations.SerializedName


data class LatestScoreDataset(
    @SerializedName("score_details") var scoreDetails: LatestScoreDetails = LatestScoreDetails(),
    @SerializedName("sparkdata") var sparkdata: List<Data> = ArrayList(),
    @SerializedName("name") var name: String = "",
    @SerializedName("targets") var targets: LatestScoreTargets = LatestScoreTargets(),
    @SerializedName("series") var series: List<Series> = emptyList()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatestScoreDataset> = object : Parcelable.Creator<LatestScoreDataset> {
            override fun createFromParcel(parcel: Parcel) =
                LatestScoreDataset(parcel)

            override fun newArray(size: Int) = arrayOfNulls<LatestScoreDataset>(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        scoreDetails = LatestScoreDetails.CREATOR.createFromParcel(parcel),
        sparkdata = parcel.run {
            // This count tells how many Data records follow; a count of 0 yields an empty list and
            // leaves the stream positioned at the name.
            val size = this.readInt()
            ArrayList<Data>(size).apply {
                for (i in 0 until size) {
                    add(i, Data.CREATOR.createFromParcel(parcel))
                }
            }
        },
        name = parcel.readString()!!,
        targets = LatestScoreTargets.CREATOR.createFromParcel(parcel),
        series = parcel.run {
            val size = this.readInt()
            ArrayList<Series>(size).apply {
                for (i in 0 until size) {
                    add(i, Series.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nested objects write their fields inline with no length prefix, so each must read back
        // exactly what it writes.
        scoreDetails.writeToParcel(dest, flags)
        dest.writeInt(sparkdata.size)
        sparkdata.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        targets.writeToParcel(dest, flags)
        dest.writeInt(series.size)
        series.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
