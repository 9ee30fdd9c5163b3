package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.ReportType

/**
 * A pie (donut) report: the same rows and series as a time series report, each series a slice.
 */
open class DonutReportModel : TimeSeriesReportModel {
    constructor() {
        reportType = ReportType.Pie
    }

    constructor(source: Parcel) : super(source) {
        reportType = ReportType.Pie
    }

    override val chartTypeDisplayName: String
        get() = DISPLAY_NAME

    companion object {
        const val DISPLAY_NAME = "Donut"

        @JvmField
        val CREATOR: Parcelable.Creator<DonutReportModel> =
            object : Parcelable.Creator<DonutReportModel> {
                override fun createFromParcel(source: Parcel): DonutReportModel = DonutReportModel(source)

                override fun newArray(size: Int): Array<DonutReportModel?> = arrayOfNulls(size)
            }
    }
}
