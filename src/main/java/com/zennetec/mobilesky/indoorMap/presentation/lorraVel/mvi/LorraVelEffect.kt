package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi

import attributionmodel.DrareVelItem
import attributionmodel.DrareVelToolbarModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartLocation
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.VelnoRiaUiModel
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import maplegend.MapLegendToolbarModel
import maplegend.MapLegendUiModel
import permissions.Permission

/**
 * One-off things the edit-start-location screen does when the view model asks for them.
 */
sealed interface LorraVelEffect {

    /** Hands the chosen start location back to the screen that opened the sheet. */
    data class PublishStartLocation(val value: SelectedStartLocation) : LorraVelEffect

    /** Opens the floor selector with these floors. */
    data class ShowVelnoRia(val floors: List<VelnoRiaUiModel>) : LorraVelEffect

    /** Closes the sheet. */
    data object Dismiss : LorraVelEffect

    data class ShowMoreActions(val items: List<MoreActionType>) : LorraVelEffect

    data class ShowToast(val value: String) : LorraVelEffect

    data class ShowLegend(
        val legend: MapLegendToolbarModel,
        val items: List<MapLegendUiModel>,
    ) : LorraVelEffect

    /** Shows the map provider's attributions. */
    data class ShowDrareVel(
        val legend: DrareVelToolbarModel,
        val items: List<DrareVelItem>,
    ) : LorraVelEffect

    data object ShowGenericError : LorraVelEffect

    /** Hides the retry overlay. */
    data object HideOverlay : LorraVelEffect

    data object OpenAppSettings : LorraVelEffect

    /** Asks whether to open the app settings, after location permission was denied for good. */
    data object ShowConfirmDialog : LorraVelEffect

    /** Runs a permission check for these permissions; its result comes back as an action. */
    data class CheckPermissions(val permissions: List<Permission>) : LorraVelEffect

    /** Shows the system prompt for these location permissions. */
    data class LaunchLocationPermissions(val permissions: List<Permission>) : LorraVelEffect

    /** The map is offline; the screen offers to retry. */
    data object ShowRetryOverlay : LorraVelEffect

    /** No location was found under the pin. */
    data object ShowDiscardDialog : LorraVelEffect
}
