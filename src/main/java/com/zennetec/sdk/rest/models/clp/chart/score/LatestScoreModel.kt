package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.Data
import com.zennetec.sdk.rest.models.clp.chart.time.FormattersConfig

/**
 * A latest-score report: the newest score of its first dataset, with the samples before it
 * ([data]) and its targets. Its time series comes with a second request (see
 * ChartReportRepository), which [update] takes in.
 */
class LatestScoreModel() : BaseScoreReportModel() {

    @SerializedName("style_configurations")
    var styleConfigurations: List<LatestStyleConfiguration> = emptyList()

    @SerializedName("data_configurations")
    var dataConfigurations: List<ChartDataConfiguration> = emptyList()

    @SerializedName("datasets")
    var datasets: List<LatestScoreDataset> = emptyList()

    @SerializedName("formatters_config")
    var formattersConfig: FormattersConfig? = null

    /** Whether the newest point is selected when the chart is shown. */
    @SerializedName("show_latest")
    var showLatest: Boolean = false

    /**
     * Read order must match writeToParcel: the superclass fields, then each list as its size and
     * items, the formatters and showLatest.
     */
    constructor(parcel: Parcel) : this() {
        chartReportId = parcel.readString().orEmpty()
        chartErrorMessage = parcel.readString().orEmpty()
        styleConfigurations = List(parcel.readInt()) { LatestStyleConfiguration.CREATOR.createFromParcel(parcel) }
        dataConfigurations = List(parcel.readInt()) {
            parcel.readParcelable<ChartDataConfiguration>(ChartDataConfiguration::class.java.classLoader)!!
        }
        datasets = List(parcel.readInt()) { LatestScoreDataset.CREATOR.createFromParcel(parcel) }
        formattersConfig = parcel.readParcelable(FormattersConfig::class.java.classLoader)
        showLatest = parcel.readInt() == 1
    }

    override val firstDataConfiguration: ChartDataConfiguration?
        get() = dataConfigurations.firstOrNull()

    override val firstStyleConfiguration: LatestStyleConfiguration?
        get() = styleConfigurations.firstOrNull()

    /** The samples of the first dataset, oldest first; empty until the time series is loaded. */
    val data: List<Data>
        get() = datasets.firstOrNull()?.sparkdata.orEmpty()

    val paScoreDetails: LatestScoreDetails?
        get() = datasets.firstOrNull()?.scoreDetails

    /** The newest sample's value as the server formatted it; empty without samples. */
    val scoreText: String
        get() = data.lastOrNull()?.valueFormatted.orEmpty()

    /** The change against the previous score as a percent; empty when the server gives none. */
    val percentText: String
        get() = paScoreDetails?.change?.takeIf { it.isNotEmpty() }?.let { "$it%" }.orEmpty()

    /** The newest sample is zero, or there is no sample at all. */
    val isZero: Boolean
        get() = (data.lastOrNull()?.y ?: 0.0) == 0.0

    override val chartTypeDisplayName: String
        get() = DISPLAY_NAME

    /**
     * Takes the error message and, from a newer load of a latest score, its datasets; empty style
     * or data configuration lists keep the current ones.
     */
    override fun update(other: ChartReportModel) {
        super.update(other)
        (other as? LatestScoreModel)?.let { newModel ->
            if (newModel.styleConfigurations.isNotEmpty()) {
                styleConfigurations = newModel.styleConfigurations
            }
            if (newModel.dataConfigurations.isNotEmpty()) {
                dataConfigurations = newModel.dataConfigurations
            }
            datasets = newModel.datasets
            newModel.formattersConfig?.let { formattersConfig = it }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestScoreModel) return false
        if (styleConfigurations != other.styleConfigurations) return false
        if (dataConfigurations != other.dataConfigurations) return false
        if (datasets != other.datasets) return false
        if (formattersConfig != other.formattersConfig) return false
        if (showLatest != other.showLatest) return false
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + styleConfigurations.hashCode()
        result = 31 * result + dataConfigurations.hashCode()
        result = 31 * result + datasets.hashCode()
        result = 31 * result + (formattersConfig?.hashCode() ?: 0)
        result = 31 * result + showLatest.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chartReportId)
        dest.writeString(chartErrorMessage)
        dest.writeInt(styleConfigurations.size)
        styleConfigurations.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(dataConfigurations.size)
        dataConfigurations.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(datasets.size)
        datasets.forEach { it.writeToParcel(dest, flags) }
        dest.writeParcelable(formattersConfig, flags)
        dest.writeInt(if (showLatest) 1 else 0)
    }

    companion object {
        const val DISPLAY_NAME = "Latest Score"

        @JvmField
        val CREATOR: Parcelable.Creator<LatestScoreModel> = object : Parcelable.Creator<LatestScoreModel> {
            override fun createFromParcel(parcel: Parcel): LatestScoreModel = LatestScoreModel(parcel)

            override fun newArray(size: Int): Array<LatestScoreModel?> = arrayOfNulls(size)
        }
    }
}
