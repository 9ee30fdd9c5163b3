package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi

import app.indoormap.permission.IndoorMapPermissionRequestResult
import app.map.geometry.Size
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.VelnoRiaUiModel
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import indoormap.api.IndoorMapController
import permissions.Permission
import permissions.PermissionResult

/**
 * Everything the edit-start-location screen sends to its view model.
 */
sealed interface LorraVelAction {

    /** The map view could not be created; the screen shows the initialization failure. */
    data class MapViewFailed(val throwable: Throwable) : LorraVelAction

    sealed interface MapView : LorraVelAction {
        /**
         * The map view is attached to the screen. Its controller and the template start the
         * screen's initialization.
         */
        data class Loaded(
            val template: IndoorMapTemplateModel.Template,
            val mapController: IndoorMapController,
        ) : MapView
    }

    /** Taps and dialog answers of the user. */
    sealed interface Ui : LorraVelAction {
        /**
         * Save was tapped. The size is the map container's current size; the location under the
         * pin in its centre is the one that gets saved.
         */
        data class MapSizeChanged(val size: Size) : Ui

        /** Zoom in. */
        data object OverlayFirstClicked : Ui

        /** Zoom out. */
        data object OverlaySecondClicked : Ui

        /** The floor selector was tapped. */
        data object VelnoRiaClicked : Ui

        data class FloorSelected(val floor: VelnoRiaUiModel) : Ui

        /** The button that moves the start location to the user's own position. */
        data object EditScreenLocationClicked : Ui

        data object MoreActionsClicked : Ui

        data class MoreActionSelected(val item: SelectableMoreActionItem) : Ui

        /** Retry on the overlay shown while the location could not be retrieved. */
        data object RetryClicked : Ui

        /** Answer to the dialog that offers the app settings. */
        sealed interface ConfirmDialog : Ui {
            data object Positive : ConfirmDialog
            data object Negative : ConfirmDialog
        }

        /** Answer to the dialog shown when no location was found under the pin. */
        sealed interface DiscardDialog : Ui {
            data object Confirmed : DiscardDialog
            data object Cancelled : DiscardDialog
        }
    }

    /** Results of the permission checks the screen ran for the view model. */
    sealed interface Permissions : LorraVelAction {
        data class PermissionsGranted(val result: Map<Permission, PermissionResult>) : Permissions

        data class PermissionsFailed(val error: Throwable) : Permissions

        data class LocationPermissionResult(val result: IndoorMapPermissionRequestResult) : Permissions
    }
}
