package com.zennetec.sdk.rest.models.clp.chart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.utils.writeEnum

/**
 * A chart report as the server returns it: the "type" key names the [ReportType], whose model
 * class reads the report's "payload" (see ChartReportModelDeserializer). A plain instance stands
 * for a report that could not be read, carrying only its id and error message.
 */
open class ChartReportModel : Parcelable {

    /** The id the report was requested with; set by the repository, not read from the payload. */
    var chartReportId: String = ""

    /** Empty while the report loaded; the message to show when it did not. */
    var chartErrorMessage: String = ""

    /** Set by each model class for its kind; the outer "type" key only picks the class. */
    var reportType: ReportType? = null

    /** True when the report returned no rows; a report kind without rows is never empty. */
    open val isEmpty: Boolean
        get() = false

    constructor()

    /**
     * Read order must match writeToParcel: id, error message, then the report type's name.
     */
    constructor(parcel: Parcel) {
        chartReportId = parcel.readString().orEmpty()
        chartErrorMessage = parcel.readString().orEmpty()
        reportType = parcel.readString()?.let { name -> ReportType.values().firstOrNull { it.name == name } }
    }

    open val name: String
        get() = ""

    open val chartTypeDisplayName: String
        get() = ""

    /** What a tap on the chart opens; none unless a report kind carries one. */
    open val firstClickBehavior: ChartClickBehavior?
        get() = null

    open fun isError() = chartErrorMessage.isNotEmpty()

    /**
     * Takes over a newer load of the same report, so observers holding this instance see it.
     */
    open fun update(other: ChartReportModel) {
        chartErrorMessage = other.chartErrorMessage
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartReportModel) return false
        return chartReportId == other.chartReportId &&
            chartErrorMessage == other.chartErrorMessage &&
            reportType == other.reportType
    }

    override fun hashCode(): Int {
        var result = chartReportId.hashCode()
        result = 31 * result + chartErrorMessage.hashCode()
        result = 31 * result + (reportType?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chartReportId)
        dest.writeString(chartErrorMessage)
        dest.writeEnum(reportType)
    }

    companion object {
        private const val TYPE_KEY = "type"

        /**
         * The report type named under "type"; null for a non-object element or a type this client
         * does not know.
         */
        @JvmStatic
        fun getType(jsonElement: JsonElement): ReportType? {
            return if (jsonElement.isJsonObject) {
                Gson().fromJson(jsonElement.asJsonObject[TYPE_KEY], ReportType::class.java)
            } else {
                null
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChartReportModel> = object : Parcelable.Creator<ChartReportModel> {
            override fun createFromParcel(source: Parcel): ChartReportModel = ChartReportModel(source)

            override fun newArray(size: Int): Array<ChartReportModel?> = arrayOfNulls(size)
        }
    }
}
