package di2

import accessibility.AccessibilityConfiguration
import android.content.Intent
import app.action2.PopupManager
import app.core.IndoorMapEvent
import app.indoormap.permission.IndoorMapPermissionRequestResult
import app.indoormap.permission.LocationPermissionUse
import app.locationbutton.LocationButtonState
import app.welmeno.WelmeNoToolbarModel
import attributionmodel.DrareVelItem
import attributionmodel.DrareVelToolbarModel
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import bottomsheet.BottomSheetUiState
import components.ComponentHolderItem
import directionsegment.DirectionSegmentUiModel
import maplegend.MapLegendToolbarModel
import maplegend.MapLegendUiModel
import mapmodel.Coordinate
import mapmodel.StartLocation
import navigation.NavigationState
import permissions.Permission
import permissions.PermissionResult
import routes.RouteOption
import welmeno.WelmeNoUiModel

/**
 * The fentelin (directions) screen's MVI contract: what the screen sends (actions), what it shows
 * (states) and what it does once (effects).
 */
interface FentelinContract {

    /** Everything the fentelin screen sends to its view model. */
    sealed class FentelinAction {

        /** Opens the screen on a template; the managers serve the template's action buttons. */
        sealed class Init : FentelinAction() {
            abstract val template: IndoorMapTemplateModel.FentelinTemplateModel

            data class InitWithSdk(
                val id: String,
                override val template: IndoorMapTemplateModel.FentelinTemplateModel,
                val actionManager: ActionManager,
                val popupManager: PopupManager,
            ) : Init()
        }

        /** Taps and map signals from the screen. */
        sealed class Screen : FentelinAction() {
            data object RefreshMap : Screen()
            data object MapRetry : Screen()
            data object MapReload : Screen()
            data object MapClosed : Screen()
            data object CloseRequested : Screen()
            data object LaunchStartLocationSelection : Screen()
            data object StartLocationSelection : Screen()
            data object GetDirections : Screen()
            data object DirectionsButtonClicked : Screen()
            data object RefreshRequested : Screen()
            /** The start location the edit-start-location screen handed back. */
            data class StartLocationSelected(val startLocation: StartLocation) : Screen()
            data class MoreActionItemClicked(val actionItem: SelectableMoreActionItem) : Screen()
            /** A simulated route picked from the more-actions list. */
            data class SimulatedRouteSelected(val selectedRoute: RouteOption) : Screen()
            /** A route preference (direction mode) picked from the route preferences list. */
            data class WelmeNoSelected(val preference: ComponentHolderItem) : Screen()
            data object MoreActionsClicked : Screen()
            data object ShowLocation : Screen()
            data object ViewStepsClicked : Screen()
            data object ActionButtonClicked : Screen()
            data object MapStateChanged : Screen()
            data class AnalyticsAction(
                val actionButton: ActionButtonModel,
                val geoJsonFeature: String?,
            ) : Screen()

            /** The location rationale dialog: go on without the permission, or ask for it. */
            sealed class RationaleDialogClicked : Screen() {
                data class LocationUse(val use: LocationPermissionUse) : RationaleDialogClicked()
                data class RequestPermission(val use: LocationPermissionUse) : RationaleDialogClicked()
            }

            /** The app-settings dialog shown after a permanent denial: pick a start location by hand. */
            sealed class AppSettingsDialogClicked : Screen() {
                data object Selection : AppSettingsDialogClicked()
                data class Directions(val use: LocationPermissionUse) : AppSettingsDialogClicked()
            }
        }

        /** Location permission results and checks. */
        sealed class PermissionAction : FentelinAction() {
            data class PermissionResults(val results: IndoorMapPermissionRequestResult) : PermissionAction()
            data class PermissionCheck(
                val results: Map<Permission, PermissionResult>,
                val use: LocationPermissionUse,
            ) : PermissionAction()
            data class PermissionFailure(val use: LocationPermissionUse) : PermissionAction()
        }

        data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : FentelinAction()

        /** Answers the action manager waits for. */
        sealed class ActionManagerEvent : FentelinAction() {
            data class TypedValueSet(val result: ParamValue<*>) : ActionManagerEvent()
            data class CredentialsEntered(val secret: String) : ActionManagerEvent()
        }
    }

    /** What the fentelin screen shows. */
    sealed class FentelinState {
        data object Loading : FentelinState()
        data class Error(val throwable: Throwable) : FentelinState()

        /** A map with a destination; each subtype is one camera framing (see fentelin.FocusOption). */
        sealed class Loaded : FentelinState() {
            abstract val destinationCoordinate: Coordinate
            abstract val locationButtonState: LocationButtonState

            /**
             * The map is ready with its route: the bottom and top sheets' first states, the route's
             * direction segments and the accessibility settings come with it.
             */
            data class DestinationOverview(
                override val destinationCoordinate: Coordinate,
                override val locationButtonState: LocationButtonState,
                val bottomSheet: BottomSheetUiState,
                val topSheet: NavigationState,
                val directionSegmentUiModel: DirectionSegmentUiModel,
                val accessibilitySettings: AccessibilityConfiguration,
            ) : Loaded()

            /** The route from the start location the user picked. */
            data class RouteOverview(
                override val destinationCoordinate: Coordinate,
                override val locationButtonState: LocationButtonState,
                val startLocation: StartLocation,
            ) : Loaded()

            data class Navigation(
                override val destinationCoordinate: Coordinate,
                override val locationButtonState: LocationButtonState,
            ) : Loaded()
        }
    }

    /** One-off things the fentelin screen does. */
    sealed class FentelinEffect {
        data object CloseMap : FentelinEffect()
        data object CloseScreen : FentelinEffect()
        data object ViewSteps : FentelinEffect()
        data object ResetFab : FentelinEffect()
        data object ShowLocation : FentelinEffect()
        data object LocationUnavailable : FentelinEffect()
        data object GetDirectionsFailed : FentelinEffect()
        data object LaunchStartLocationSelection : FentelinEffect()
        data object StartLocationSelectionFailed : FentelinEffect()

        /** Opens the edit-start-location screen on this template. */
        data class StartLocationResolved(val template: IndoorMapTemplateModel.Template) : FentelinEffect()
        data class MoreActions(val items: List<MoreActionType>) : FentelinEffect()
        data class MapStateChanged(val actionButtons: List<ActionButtonModel>) : FentelinEffect()
        data class ShowActionButtonDialog(val actionButton: ActionButtonModel) : FentelinEffect()
        data class ShowError(val error: IndoorMapEvent) : FentelinEffect()
        data class MapAttributionsLoaded(
            val toolbar: DrareVelToolbarModel,
            val items: List<DrareVelItem>,
        ) : FentelinEffect()
        data class MapLegendLoaded(
            val toolbar: MapLegendToolbarModel,
            val items: List<MapLegendUiModel>,
        ) : FentelinEffect()

        data class RoutePreferencesLoaded(
            val toolbar: WelmeNoToolbarModel,
            val items: List<WelmeNoUiModel>,
        ) : FentelinEffect()

        /** Location permission was denied and a rationale is due: the screen shows the rationale dialog. */
        data class PermissionDenied(val use: LocationPermissionUse) : FentelinEffect()

        /** Location permission was denied for good: the screen offers the app settings. */
        data class ShowDeniedPermissionDialog(val locationPermissionUse: LocationPermissionUse) : FentelinEffect()

        /** Shows the system prompt for these location permissions, for the given use. */
        data class LocationPermission(
            val use: LocationPermissionUse,
            val permissions: List<Permission>,
        ) : FentelinEffect()
    }
}
