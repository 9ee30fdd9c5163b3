package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesType
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory

/**
 * A report drawn over an x axis: [seriesData] holds one row per x position, each row mapping the
 * keys that [seriesConfig] names to their values ("x" to the row's label, a series' y key to its
 * value there).
 */
open class TimeSeriesReportModel : ChartReportModel {
    constructor() {
        reportType = ReportType.TimeSeries
    }

    /**
     * Read order must match writeToParcel: the superclass fields, the titles, showLatest, the rows,
     * the series configurations and the formatters.
     */
    constructor(source: Parcel) : super(source) {
        charTitle = source.readString()
        ytitle = source.readString()
        showLatest = source.readInt() == 1
        seriesData = List(source.readInt()) {
            val row = LinkedHashMap<String, String>()
            repeat(source.readInt()) { row[source.readString().orEmpty()] = source.readString().orEmpty() }
            row
        }
        seriesConfig = LinkedHashMap<String, DataSeriesConfig>().apply {
            repeat(source.readInt()) {
                val key = source.readString().orEmpty()
                source.readParcelable<DataSeriesConfig>(DataSeriesConfig::class.java.classLoader)?.let { put(key, it) }
            }
        }
        formattersConfig = source.readParcelable(FormattersConfig::class.java.classLoader)
        drilldownUrl = source.readString().orEmpty()
    }

    @SerializedName("chart_title")
    var charTitle: String? = null

    /** The list the report is drawn from, opened when a tap names no single point. */
    @SerializedName("drilldown_url")
    var drilldownUrl: String = ""

    @SerializedName("y_title")
    var ytitle: String? = null

    /** Whether the latest point is selected when the chart is shown. */
    @SerializedName("show_latest")
    var showLatest: Boolean = false

    @SerializedName("data")
    var seriesData: List<Map<String, String>> = emptyList()

    @SerializedName("series_config")
    var seriesConfig: Map<String, DataSeriesConfig> = emptyMap()

    /** The colour of each series, in series order. */
    val colors: List<String>
        get() = seriesConfig.values.map { it.color }

    @SerializedName("formatters_config")
    var formattersConfig: FormattersConfig? = null

    /** The keys of the data series, in the order the server listed them. */
    val dataSeriesKeys: List<String>
        get() = seriesConfig.keys.toList()

    val isMultiLine: Boolean
        get() = seriesConfig.size > 1

    /** True when the report returned no rows. */
    override val isEmpty: Boolean
        get() = seriesData.isEmpty()

    /** Whether the chart shows a title: only when the report has one. */
    fun toShowChartTitle(): Boolean = !charTitle.isNullOrEmpty()

    /** True when some series has a value below zero, so the y axis cannot start at zero. */
    val isNegativeValueExists: Boolean
        get() = seriesConfig.values.any { config ->
            seriesData.any { row -> (row[config.y]?.toDoubleOrNull() ?: 0.0) < 0.0 }
        }

    fun getXLabel(dataSeriesKey: String): String? = seriesConfig[dataSeriesKey]?.xLabel

    open fun getXLabels(): List<String> = seriesData.map { it[X_KEY] ?: "" }

    fun getDataSeriesLabel(dataSourceIndex: Int): String =
        seriesConfig[dataSeriesKeys[dataSourceIndex]]?.label ?: ""

    /** Series without a type are drawn as plain lines. */
    fun getDataSeriesType(dataSourceIndex: Int): DataSeriesType =
        seriesConfig[dataSeriesKeys[dataSourceIndex]]?.type ?: DataSeriesType.Line

    /**
     * The points of one series: rows without a value for it are skipped, and each kept point
     * keeps its row index as its x position.
     */
    open fun getSeriesByDataSourceIndex(dataSourceIndex: Int): List<DataSeriesEntry> {
        val dataSeriesKey = dataSeriesKeys[dataSourceIndex]
        val y = seriesConfig[dataSeriesKey]?.y ?: ""
        return seriesData.mapIndexedNotNull { index, row ->
            row[y]?.takeUnless { it.isEmpty() }?.let { value ->
                DataSeriesEntry(dataSourceIndex, index.toFloat().toString(), row[X_KEY] ?: "", value, dataSeriesKey)
            }
        }
    }

    open fun getCategories(): List<ChartCategory> =
        seriesConfig.entries.mapIndexed { index, (key, config) ->
            ChartCategory(index, key, config.label, config.color)
        }

    override val name: String
        get() = charTitle ?: ""

    override val chartTypeDisplayName: String
        get() = DISPLAY_NAME

    /**
     * Takes the rows, series and formatters of a newer load of the same report.
     */
    override fun update(other: ChartReportModel) {
        super.update(other)
        (other as? TimeSeriesReportModel)?.let {
            charTitle = it.charTitle
            ytitle = it.ytitle
            showLatest = it.showLatest
            seriesData = it.seriesData
            seriesConfig = it.seriesConfig
            formattersConfig = it.formattersConfig
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as TimeSeriesReportModel
        return charTitle == other.charTitle &&
            ytitle == other.ytitle &&
            showLatest == other.showLatest &&
            seriesData == other.seriesData &&
            seriesConfig == other.seriesConfig &&
            formattersConfig == other.formattersConfig
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (charTitle?.hashCode() ?: 0)
        result = 31 * result + (ytitle?.hashCode() ?: 0)
        result = 31 * result + showLatest.hashCode()
        result = 31 * result + seriesData.hashCode()
        result = 31 * result + seriesConfig.hashCode()
        result = 31 * result + (formattersConfig?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(charTitle)
        dest.writeString(ytitle)
        dest.writeInt(if (showLatest) 1 else 0)
        dest.writeInt(seriesData.size)
        seriesData.forEach { row ->
            dest.writeInt(row.size)
            row.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        dest.writeInt(seriesConfig.size)
        seriesConfig.forEach { (key, config) ->
            dest.writeString(key)
            dest.writeParcelable(config, flags)
        }
        dest.writeParcelable(formattersConfig, flags)
        dest.writeString(drilldownUrl)
    }

    companion object {
        /** The key of a row's x label. */
        const val X_KEY = "x"

        const val DISPLAY_NAME = "Time Series"

        @JvmField
        val CREATOR: Parcelable.Creator<TimeSeriesReportModel> =
            object : Parcelable.Creator<TimeSeriesReportModel> {
                override fun createFromParcel(source: Parcel): TimeSeriesReportModel = TimeSeriesReportModel(source)

                override fun newArray(size: Int): Array<TimeSeriesReportModel?> = arrayOfNulls(size)
            }
    }
}
