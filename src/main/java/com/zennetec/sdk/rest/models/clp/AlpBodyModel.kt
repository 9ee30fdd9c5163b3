/*
 * Holds a page body parsed from JSON by Gson and made parcelable for passing between Android
 * components. The lists stay private and nullable, and each getter turns a missing list into an
 * empty one, so callers never handle null. Only properties is read directly.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.chart.ChartMetadata
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel
import com.zennetec.sdk.rest.models.general.MediaModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlpBodyModel(
    @SerializedName("Sections") private val sections: List<AlpSectionModel>?,
    @SerializedName("Cards") private val cards: List<AlpCardModel>?,
    @SerializedName("Icons") private val icons: List<AlpNavigationModel>?,
    @SerializedName("Navigations") private val navigations: List<AlpNavigationModel>?,
    @SerializedName("Media") private val media: List<MediaModel>?,
    @SerializedName("Properties") val properties: HomepagePropertiesModel?,
    @SerializedName("Charts") private val chartMetadata: List<ChartMetadata>?,
) : Parcelable {
    /**
     * Returns the first section whose id matches, or null when none matches or the list is
     * missing. If ids repeat, the earlier section wins.
     */
    fun getSection(sectionId: String) = sections?.firstOrNull { it.id == sectionId }

    /**
     * These getters feed rendering code, while isEmpty still reads the raw field so it can tell a
     * missing list from an empty one.
     */
    fun getSections(): List<AlpSectionModel> = sections.orEmpty()
    fun getCards(): List<AlpCardModel> = cards.orEmpty()
    fun getIcons(): List<AlpNavigationModel> = icons.orEmpty()
    fun getNavigations(): List<AlpNavigationModel> = navigations.orEmpty()
    fun getMedia(): List<MediaModel> = media.orEmpty()
    fun getChartMetadata(): List<ChartMetadata> = chartMetadata.orEmpty()

    // A missing section list does not count as empty.
    fun isEmpty() = sections?.isEmpty() ?: false
}
