package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data metadata of a chart (bar, pie, donut or line): the fields the rows are grouped by, the
 * series drawn and what a tap on the chart opens.
 */
class VisualizationDataMetadata : BaseVisualizationDataMetadata {
    @SerializedName("groupBy")
    var groupBy: List<DataGroupBy> = emptyList()

    @SerializedName("series")
    var series: List<Series> = emptyList()

    @SerializedName("eventData")
    var eventData: EventData? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        groupBy = mutableListOf<DataGroupBy>().also { parcel.readList(it, DataGroupBy::class.java.classLoader) }
        series = parcel.createTypedArrayList(Series.CREATOR).orEmpty()
        eventData = parcel.readParcelable(EventData::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) return false

        other as VisualizationDataMetadata

        return groupBy == other.groupBy && series == other.series && eventData == other.eventData
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + groupBy.hashCode()
        result = 31 * result + series.hashCode()
        result = 31 * result + (eventData?.hashCode() ?: 0)
        return result
    }

    /**
     * The base fields come first, then group-bys, series and event data, the order the Parcel
     * constructor reads them in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(groupBy)
        parcel.writeTypedList(series)
        parcel.writeParcelable(eventData, flags)
    }

    companion object CREATOR : Parcelable.Creator<VisualizationDataMetadata> {
        override fun createFromParcel(parcel: Parcel): VisualizationDataMetadata =
            VisualizationDataMetadata(parcel)

        override fun newArray(size: Int): Array<VisualizationDataMetadata?> = arrayOfNulls(size)
    }
}
