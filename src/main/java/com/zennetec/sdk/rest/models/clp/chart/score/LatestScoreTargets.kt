package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.time.Data

/**
 * The target line of a score: the target's value over time, one point per change of target.
 */
data class LatestScoreTargets(
    @SerializedName("data")
    var data: List<Data> = emptyList(),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count first, then each point, as createFromParcel reads them.
        dest.writeInt(data.size)
        data.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatestScoreTargets> {
            override fun createFromParcel(parcel: Parcel) =
                LatestScoreTargets(List(parcel.readInt()) { Data.CREATOR.createFromParcel(parcel) })

            override fun newArray(size: Int): Array<LatestScoreTargets?> = arrayOfNulls(size)
        }
    }
}
