/*
 * Models a single-score chart report. It reads the shown score text, its color and the chart title
 * from the first dataset and the first style configuration, and it can treat a zero score as an
 * error. update merges a newer report into this one. Equality and hashing cover the three lists
 * plus base-class state. Parceling is written by hand: writeToParcel and Creator must handle the
 * lists in the same order, each preceded by its size.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import kotlinx.parcelize.parcelableCreator

class ScoreReportModel(
    @SerializedName("style_configurations")
    var styleConfigurations: MutableList<SingleScoreStyleConfiguration> = mutableListOf(),
    @SerializedName("data_configurations")
    var dataConfigurations: List<ChartDataConfiguration> = mutableListOf(),
    @SerializedName("datasets")
    var datasets: List<SingleScoreReportDataset> = emptyList()
) : BaseScoreReportModel() {

    override val chartTypeDisplayName: String
        get() = DISPLAY_NAME

    override val firstDataConfiguration: ChartDataConfiguration?
        get() = dataConfigurations.firstOrNull()

    override val firstStyleConfiguration: SingleScoreStyleConfiguration?
        get() = styleConfigurations.firstOrNull() as? SingleScoreStyleConfiguration

    /**
     * Returns an empty string when there is no dataset or the first dataset has no text.
     */
    fun getScoreText(): String =
        datasets.firstOrNull()?.scoreDetails?.text ?: ""

    private fun evaluateDefaultColor(defaultTextColor: Int) = firstStyleConfiguration?.evaluateDefaultTextColorToBeUsed(defaultTextColor) ?: defaultTextColor

    fun getScoreTextColor(defaultTextColor: Int): Int {
        // Without a numeric score there is nothing to match against the style rules, so the
        // style's default text color is used, or the caller's default when there is no style.
        val currentValue = datasets.firstOrNull()?.scoreDetails?.value ?: return evaluateDefaultColor(defaultTextColor)
        // The style configuration picks a color for the value and is given the evaluated default
        // as its fallback. With no style configuration, the evaluated default is returned.
        return firstStyleConfiguration?.getColorToBeApplied(currentValue, evaluateDefaultColor(defaultTextColor)) ?: evaluateDefaultColor(defaultTextColor)
    }

    /**
     * True only when a style configuration exists and its isShowZero is false. Without a
     * configuration, zero is shown.
     */
    private fun shouldNotShowZero() = firstStyleConfiguration?.isShowZero?.not() ?: false

    override fun isError() = super.isError() || isZeroError()

    /**
     * Compares the text, not the numeric value, so "0" counts as zero but "0.0" or empty text does
     * not.
     */
    fun isZeroError() = shouldNotShowZero() && getScoreText() == "0"

    /**
     * Empty configuration lists in the newer report leave the current ones in place. Datasets are
     * always replaced, even by an empty list.
     */
    override fun update(other: ChartReportModel) {
        super.update(other)
        (other as? ScoreReportModel)?.let { newScoreReportModel ->
            if (newScoreReportModel.styleConfigurations.isNotEmpty()) {
                styleConfigurations = newScoreReportModel.styleConfigurations
            }
            if (newScoreReportModel.dataConfigurations.isNotEmpty()) {
                dataConfigurations = newScoreReportModel.dataConfigurations
            }
            datasets = newScoreReportModel.datasets
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreReportModel) return false
        if (styleConfigurations != other.styleConfigurations) return false
        if (dataConfigurations != other.dataConfigurations) return false
        if (datasets != other.datasets) return false
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + styleConfigurations.hashCode()
        result = 31 * result + dataConfigurations.hashCode()
        result = 31 * result + datasets.hashCode()
        return result
    }

    override val name: String
        get() = getChartTitle()

    /**
     * Empty when there is no style configuration or its title is switched off.
     */
    fun getChartTitle(): String = firstStyleConfiguration?.let { if (it.isShowChartTitle) it.chartTitle else ""
    } ?: ""

    /**
     * Data configurations go through writeParcelable, so they are read back with readParcelable.
     * The other two lists use their own writeToParcel and are rebuilt directly by their creators.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(styleConfigurations.size)
        styleConfigurations.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(dataConfigurations.size)
        dataConfigurations.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(datasets.size)
        datasets.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<ScoreReportModel> {
        /**
         * readParcelable returns a nullable type, so the list is cast to a non-null element type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ScoreReportModel = ScoreReportModel(
            MutableList(parcel.readInt()) { SingleScoreStyleConfiguration.CREATOR.createFromParcel(parcel) },
            MutableList(parcel.readInt()) { parcel.readParcelable<ChartDataConfiguration>(ScoreReportModel::class.java.classLoader) } as List<ChartDataConfiguration>,
            MutableList(parcel.readInt()) { parcelableCreator<SingleScoreReportDataset>().createFromParcel(parcel) })

        override fun newArray(size: Int): Array<ScoreReportModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Returned as chartTypeDisplayName.
         */
        const val DISPLAY_NAME = "Single Score"

        @JvmField
        val CREATOR: Parcelable.Creator<ScoreReportModel> = Creator()
    }
}
