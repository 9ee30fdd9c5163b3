package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.annotations.SerializedName
import kotlin.reflect.KClass

/**
 * The kinds of section of an applet launcher, by the "Type" key, each with the class it is read as.
 */
enum class AlpSectionType(val classOf: KClass<out AlpSectionModel>) {
    @SerializedName("Card")
    CARD(AlpCardSectionModel::class),

    @SerializedName("Icon")
    ICON(AlpNavigationSectionModel::class),

    @SerializedName("Navigation")
    NAVIGATION(AlpNavigationSectionModel::class),

    @SerializedName("Item")
    ITEM(AlpItemSectionModel::class),

    @SerializedName("Chart")
    CHART(AlpChartSectionModel::class),

    @SerializedName("DataVisualization")
    DATA_VISUALIZATION(AlpVisualizationSectionModel::class),

    @SerializedName("Content")
    CONTENT(AlpCarouselSectionModel::class),

    @SerializedName("Media")
    MEDIA(AlpMediaSectionModel::class),

    UNKNOWN(AlpSectionModel::class),
}
