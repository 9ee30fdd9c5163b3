package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.Direction

/**
 * The latest score of a dataset against the one before it: its change (a number as text), the
 * arrow the server picked for it, the direction in which a change is good, and both dates as
 * the user reads them.
 */
data class LatestScoreDetails(
    @SerializedName("change")
    var change: String? = null,
    @SerializedName("change_arrow")
    var changeArrow: String? = null,
    @SerializedName("direction")
    var direction: Direction? = null,
    @SerializedName("human_date")
    var humanDate: String? = null,
    @SerializedName("human_previous_date")
    var humanPreviousDate: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads the fields back in this same order; the direction goes as its
        // name, null as a null string.
        dest.writeString(change)
        dest.writeString(changeArrow)
        dest.writeString(direction?.name)
        dest.writeString(humanDate)
        dest.writeString(humanPreviousDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatestScoreDetails> {
            override fun createFromParcel(parcel: Parcel) = LatestScoreDetails(
                change = parcel.readString(),
                changeArrow = parcel.readString(),
                direction = parcel.readString()?.let { name -> Direction.values().firstOrNull { it.name == name } },
                humanDate = parcel.readString(),
                humanPreviousDate = parcel.readString(),
            )

            override fun newArray(size: Int): Array<LatestScoreDetails?> = arrayOfNulls(size)
        }
    }
}
