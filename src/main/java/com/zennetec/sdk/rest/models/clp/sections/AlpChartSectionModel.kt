package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.chart.ChartSectionType
import com.zennetec.sdk.rest.models.clp.chart.ReportType

/**
 * A section of charts, by the ids of their metadata. [chartItems] is null until the charts have
 * been applied.
 */
class AlpChartSectionModel : BaseAlpChartSectionModel {

    @SerializedName("ChartIds")
    private var _chartIds: List<String>? = null

    @Transient
    var chartItems: List<ChartItem>? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        _chartIds = parcel.createStringArrayList()
    }

    val chartIds: List<String>
        get() = _chartIds.orEmpty()

    /** The kind of report of the section's first chart; sections of charts show one kind. */
    fun getChartReportType(): ReportType? = chartItems?.firstOrNull()?.chartReportModel?.reportType

    /** The kind of items the section shows: single scores when its charts are single scores, else report charts. */
    val chartSectionType: ChartSectionType
        get() = if (getChartReportType() == ReportType.SingleScore) ChartSectionType.SingleScore else ChartSectionType.Report

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeStringList(_chartIds)
    }

    override fun isLoading(): Boolean = chartItems == null

    override fun isEmpty(): Boolean = chartItems.isNullOrEmpty()

    override fun clone(): AlpSectionModel = AlpChartSectionModel().also { it.copyFrom(this) }

    override fun copyFrom(source: AlpSectionModel) {
        super.copyFrom(source)
        if (source is AlpChartSectionModel) {
            _chartIds = source._chartIds?.toList()
            chartItems = source.chartItems?.toList()
        }
    }

    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is AlpChartSectionModel && _chartIds == other._chartIds && chartItems == other.chartItems

    override fun hashCode(): Int = 31 * super.hashCode() + (_chartIds?.hashCode() ?: 0)

    companion object CREATOR : Parcelable.Creator<AlpChartSectionModel> {
        override fun createFromParcel(parcel: Parcel): AlpChartSectionModel = AlpChartSectionModel(parcel)

        override fun newArray(size: Int): Array<AlpChartSectionModel?> = arrayOfNulls(size)
    }
}
