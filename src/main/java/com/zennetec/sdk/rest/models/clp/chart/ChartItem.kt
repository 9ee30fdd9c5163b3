/*
 * Pairs a chart's metadata with its report model, works out a display title once at construction,
 * and exposes the metadata id, or an empty string, as the Identifiable id. When parceled, the
 * metadata goes out first and the report model after it. The title is never stored; init computes
 * it again when the item is unparceled.
 */
package com.zennetec.sdk.rest.models.clp.chart

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.clp.chart.score.BaseScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.utils.Identifiable

data class ChartItem(
    /**
     * Metadata of the chart.
     */
    val chartMetadata: ChartMetadata,
    /**
     * Report model of the chart.
     */
    val chartReportModel: ChartReportModel,
) : Parcelable, Identifiable {
    /**
     * Title of the chart:
     * - If [ChartMetadata.title] is available -> returns that
     * - If not -> fetch from [TimeSeriesReportModel] or [BaseScoreReportModel]
     */
    val title: String?

    init {
        val metadataTitle = chartMetadata.title

        // A null or empty metadata title falls back to the report model's title, e.g. a null
        // metadata title with a TimeSeriesReportModel whose charTitle is Sales gives Sales; any
        // other model type gives null.
        title = if (metadataTitle.isNullOrEmpty()) {
            when (chartReportModel) {
                is TimeSeriesReportModel -> chartReportModel.charTitle
                is BaseScoreReportModel -> chartReportModel.firstStyleConfiguration?.chartTitle
                else -> null
            }
        } else {
            chartMetadata.title
        }
    }

    override val id: String
        get() = chartMetadata.id.orEmpty()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Metadata is written inline with no class marker, while writeParcelable records the report
     * model's concrete class so that readParcelable can rebuild the right subtype.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        chartMetadata.writeToParcel(dest, flags)
        dest.writeParcelable(chartReportModel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChartItem> {
            override fun createFromParcel(parcel: Parcel): ChartItem {
                return ChartItem(
                    ChartMetadata.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<ChartReportModel>(ChartItem::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<ChartItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
