package com.zennetec.mobilesky.indoorMap.domain.model

import android.os.Parcelable
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import kotlinx.parcelize.Parcelize

/**
 * The map settings an indoor map screen opens with. Templates travel in fragment arguments, so
 * they are Parcelable.
 */
sealed class IndoorMapTemplateModel : Parcelable {
    abstract val mapProviderType: MapProviderType
    abstract val locationProviderInfo: LocationProviderInfo

    /** A template whose map is shown floor by floor; the floor controller loads these. */
    sealed interface FloorTemplateModel

    /**
     * Template of the edit-start-location screen: which map engine draws it and whether a
     * positioning source is set up for it.
     */
    @Parcelize
    data class Template(
        override val mapProviderType: MapProviderType,
        override val locationProviderInfo: LocationProviderInfo,
    ) : IndoorMapTemplateModel(), FloorTemplateModel

    /** Template of the reservation map screen: the map engine and the positioning source. */
    @Parcelize
    data class ReservationTemplateModel(
        override val mapProviderType: MapProviderType,
        override val locationProviderInfo: LocationProviderInfo,
    ) : IndoorMapTemplateModel() {
        fun mapConfiguration(): MapConfiguration = MapConfiguration(mapProviderType, locationProviderInfo)
    }

    /**
     * Template of the fentelin (directions) screen: the destination place, the colour and image
     * its pin is drawn with, and the action buttons of its bottom drawer.
     */
    @Parcelize
    data class FentelinTemplateModel(
        override val mapProviderType: MapProviderType,
        override val locationProviderInfo: LocationProviderInfo,
        val placeSysId: String,
        val colorHex: String,
        val mapImageId: String,
        val actionButtons: List<ActionButtonModel>,
    ) : IndoorMapTemplateModel() {
        /** The destination the directions lead to, by the name the directions state provider reads it. */
        val buildingId: String get() = placeSysId
    }
}
