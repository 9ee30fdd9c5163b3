/*
 * Holds a data visualization section: Gson reads the ids, the single-score flag and the card size,
 * and the app sets the visualizations later. The orientation and base fields come from the
 * superclass, whose parcel data is read first. Only the three server fields are parceled, so a
 * section rebuilt from a parcel has null visualizations and reports loading until they are set
 * again. The value of visualizations decides both the loading state and emptiness.
 */
package com.zennetec.sdk.rest.models.clp.sections

import com.zennetec.sdk.rest.models.clp.chart.ChartSectionType
import android.os.Parcel
import android.os.Parcelable
import app.chart2.AlpVisualizationUiItem
import com.google.gson.annotations.SerializedName

/**
 * A section of data visualizations, by their ids. [visualizations] is null until they have been
 * applied.
 */
class AlpVisualizationSectionModel : BaseAlpChartSectionModel {

    @SerializedName("VisualizationIds")
    private var _visualizationIds: List<String>? = null

    /**
     * Private so that callers go through isSingleScoreSection and visualizationSectionType.
     */
    @SerializedName("SingleScore")
    private var singleScore: Boolean = false

    @SerializedName("CardSize")
    var cardSize: CardSize? = null

    /**
     * Gson skips this list and writeToParcel leaves it out; null marks the section as loading.
     */
    @Transient
    var visualizations: List<AlpVisualizationUiItem>? = null

    constructor() : super()

    /**
     * Reads in the same order writeToParcel writes; a null id list written by writeStringList
     * comes back null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        _visualizationIds = parcel.createStringArrayList()
        singleScore = parcel.readInt() == 1
        cardSize = parcel.readParcelable(CardSize::class.java.classLoader)
    }

    val visualizationIds: List<String>
        get() = _visualizationIds.orEmpty()

    /** A section of single scores, which may run across; other sections run down. */
    fun isSingleScoreSection(): Boolean = singleScore

    /** The kind of items the section shows: single scores or charts of data visualizations. */
    val visualizationSectionType: ChartSectionType
        get() = if (isSingleScoreSection()) ChartSectionType.DataVisualizationSingleScore else ChartSectionType.DataVisualizationChart

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeStringList(_visualizationIds)
        parcel.writeInt(if (singleScore) 1 else 0)
        parcel.writeParcelable(cardSize, flags)
    }

    /**
     * Example: null means loading; an empty list means loaded and empty.
     */
    override fun isLoading(): Boolean = visualizations == null

    /**
     * True both while loading and when loaded with no visualizations.
     */
    override fun isEmpty(): Boolean = visualizations.isNullOrEmpty()

    override fun clone(): AlpSectionModel = AlpVisualizationSectionModel().also { it.copyFrom(this) }

    override fun copyFrom(source: AlpSectionModel) {
        super.copyFrom(source)
        if (source is AlpVisualizationSectionModel) {
            _visualizationIds = source._visualizationIds?.toList()
            singleScore = source.singleScore
            cardSize = source.cardSize
            // Copies the list when there is one, so null, meaning loading, stays null in the copy.
            visualizations = source.visualizations?.toList()
        }
    }

    /**
     * Card size and the single-score flag are not compared; the base equals covers class, shared
     * fields and orientation.
     */
    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is AlpVisualizationSectionModel && _visualizationIds == other._visualizationIds &&
            visualizations == other.visualizations

    /**
     * Hashes only the raw ids, which equals also compares.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (_visualizationIds?.hashCode() ?: 0)

    companion object CREATOR : Parcelable.Creator<AlpVisualizationSectionModel> {
        override fun createFromParcel(parcel: Parcel): AlpVisualizationSectionModel = AlpVisualizationSectionModel(parcel)

        override fun newArray(size: Int): Array<AlpVisualizationSectionModel?> = arrayOfNulls(size)
    }
}
