package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi

import accessibility.AccessibilityConfiguration
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.VelnoRiaUiModel
import indoormap.image.IndoorMapAsset

/**
 * What the edit-start-location screen shows.
 */
sealed interface LorraVelViewState {

    /** Until the map controller reports its first floors. */
    data object Loading : LorraVelViewState

    data class Error(val throwable: Throwable) : LorraVelViewState

    /**
     * The map is ready. The overlay holds the accessibility settings that decide whether the zoom
     * buttons show; the pin is the themed start-location marker drawn over the map's centre.
     */
    sealed interface Loaded : LorraVelViewState {
        val overlay: AccessibilityConfiguration
        val showEditButton: Boolean
        val pin: IndoorMapAsset.BitmapAsset

        /** The place has no floors to choose from. */
        data class NoVelnoRia(
            override val overlay: AccessibilityConfiguration,
            override val showEditButton: Boolean,
            override val pin: IndoorMapAsset.BitmapAsset,
        ) : Loaded

        /** The floor selector shows the current floor; floors is the list it opens with. */
        data class WithVelnoRia(
            override val overlay: AccessibilityConfiguration,
            override val showEditButton: Boolean,
            override val pin: IndoorMapAsset.BitmapAsset,
            val floor: VelnoRiaUiModel?,
            val floors: List<VelnoRiaUiModel>,
        ) : Loaded
    }
}
