/*
 * Defines the closed set of inputs a DirectionsController accepts through StateHolder. Signals
 * without data are singleton objects, while events with a payload are data classes, so equal
 * payloads compare equal. Several events carry a CoroutineScope from the sender. Failures form
 * their own sealed branch so a handler can match them together.
 */
package app.directions2

import kotlinx.coroutines.CoroutineScope
import mapmodel.StartLocation
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo as LocationProvider
import fentelin.WelmeNo
import simulation.SimulatedRouteModel

sealed class DirectionsEvent {
    object InitializeEvent : DirectionsEvent()
    object RefreshEvent : DirectionsEvent()
    object PauseEvent : DirectionsEvent()
    object ResumeEvent : DirectionsEvent()
    /**
     * The scope is part of equals and hashCode, so two clicks with different scopes are distinct
     * events.
     */
    data class DirectionsButtonClicked(
        val coroutineScope: CoroutineScope
    ) : DirectionsEvent()
    data class WelmeNoUpdated(
        val directionMode: WelmeNo
    ) : DirectionsEvent()
    data class StartLocationSelected(
        val startLocation: StartLocation
    ) : DirectionsEvent()
    data class GetDirectionsWithLocationTracking(
        val locationProviderType: LocationProvider,
        val coroutineScope: CoroutineScope,
    ) : DirectionsEvent()
    data class ShowProvidedLocationOnMap(
        val locationProviderType: LocationProvider,
        val coroutineScope: CoroutineScope,
    ) : DirectionsEvent()
    data class SimulatedRouteSelected(
        var simulatedRouteModel: SimulatedRouteModel,
        val coroutineScope: CoroutineScope,
    ) : DirectionsEvent()
    /**
     * Every failure exposes its Throwable through error, so handlers can read it without matching
     * each subtype.
     */
    sealed class DirectionsFailure : DirectionsEvent() {
        abstract val error: Throwable
        data class FailedToInitialize(
            override val error: Throwable
        ) : DirectionsFailure()

        data class FailedViewingPreviousDirectionSegment(
            override val error: Throwable
        ) : DirectionsFailure()

        data class FailedViewingNextDirectionSegment(
            override val error: Throwable
        ) : DirectionsFailure()
    }
}
