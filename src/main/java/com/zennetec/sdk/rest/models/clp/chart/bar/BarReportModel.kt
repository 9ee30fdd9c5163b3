/*
 * Models a bar chart report on the time-series base. Rows in seriesData are keyed maps, and
 * seriesConfig maps each series key to its y column, label and color. Entries, x labels and legend
 * categories are all derived from these, and the bar type is the only extra state, carried through
 * JSON, equality and the parcel after the parent's fields.
 */
package com.zennetec.sdk.rest.models.clp.chart.bar

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.utils.writeEnum
import com.google.gson.annotations.SerializedName

open class BarReportModel : TimeSeriesReportModel {
    constructor() {
        reportType = ReportType.Bar
    }

    constructor(source: Parcel) : super(source) {
        reportType = ReportType.Bar
        // Read after the parent's fields to match the order in writeToParcel; a missing or unknown
        // name falls back to Stacked.
        barType = source.readString()?.let { name ->
            BarType::class.java.enumConstants?.firstOrNull { it.name == name }
        } ?: BarType.Stacked
    }

    // every data point holds the x label plus a single value
    val isRegularBar: Boolean
        get() = seriesData.all { it.values.size == 2 }

    @field:SerializedName("type")
    var barType: BarType? = null

    override fun getXLabels(): List<String> =
        seriesData.map {
            // Rows without an "x" key yield an empty label, so the list keeps one entry per row.
            it["x"] ?: ""
        }

    override fun getSeriesByDataSourceIndex(dataSourceIndex: Int): List<DataSeriesEntry> {
        val res = mutableListOf<DataSeriesEntry>()
        val dataSeriesKey = dataSeriesKeys[dataSourceIndex]
        // Without a config for the key, the empty string is used as the column name.
        val y = seriesConfig[dataSeriesKey]?.y ?: ""
        seriesData.forEachIndexed { index, data ->
            val value = data[y]
            // Rows with a null or empty value are skipped, but index still counts them, so x
            // positions stay aligned with getXLabels; for example the third row gives "2.0" even
            // if the second was skipped.
            if (value.isNullOrEmpty().not()) {
                val xLabel = getXLabel(dataSeriesKey) ?: ""
                res.add(
                    DataSeriesEntry(
                        dataSourceIndex,
                        index.toFloat().toString(),
                        xLabel,
                        value!!,
                        dataSeriesKey
                    )
                )
            }
        }

        return res
    }

    override fun getCategories(): List<ChartCategory> {
        val configs = seriesConfig.values.toList()
        val keys = seriesConfig.keys.toList()

        // Keys and configs are paired by position in seriesConfig's iteration order, so the second
        // config becomes dataSetIndex 1.
        return configs.indices.map {
            ChartCategory(
                it,
                keys[it],
                configs[it].label,
                configs[it].color
            )
        }


    }

    fun getCategory(dataSetKey: String): String {
        return seriesConfig[dataSetKey]?.label ?: ""
    }

    override val chartTypeDisplayName: String
        get() = DISPLAY_NAME

    override fun hashCode(): Int {
        return 31 * super.hashCode() + (barType?.hashCode() ?: 0)
    }

    /**
     * Requires the exact same runtime class, so this returns false for a subclass instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BarReportModel

        return barType == other.barType
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeEnum(barType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarReportModel> =
            object : Parcelable.Creator<BarReportModel> {
                override fun createFromParcel(source: Parcel): BarReportModel {
                    return BarReportModel(source)
                }

                override fun newArray(size: Int): Array<BarReportModel?> {
                    return arrayOfNulls(size)
                }
            }

        const val DISPLAY_NAME = "Bar"
    }
}
