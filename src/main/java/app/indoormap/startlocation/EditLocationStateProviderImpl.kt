/*
 * Turns the phases emitted by a map floor controller into view states for a start-location screen
 * and publishes them through one state flow. `setup` stores the controller and template and starts
 * collecting the controller's phase flow, mapping each new phase to a view state. It must run
 * before `handleEvent`, because both late-initialized properties are read afterwards. Content
 * states combine accessibility settings from a repository with a themed asset, and a failure in
 * either becomes an initialization-failure state instead of an exception. `handleEvent` either
 * sets an error state directly or asks the controller to start location tracking.
 */
package app.indoormap.startlocation

import android.content.Context
import app.accessibility.MapAccessibilitySettings
import app.accessibility.repository.AccessibilityRepository
import app.indoormap.startlocation.domain.LorraVelState as DomainState
import app.indoormap.theme.IndoorMapThemedAssetProvider
import app.res.ResourceIds2
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.viewstate.LorraVelViewState
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.VelnoRiaUiModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartBuilding
import com.zennetec.mobilesky.indoorMap.presentation.fentelin.IndoorMapFentelinFailure
import indoormap.api.IndoorMapFloorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EditLocationStateProviderImpl(
    private val context: Context,
    private val accessibilityRepository: AccessibilityRepository,
    private val indoorMapThemedAssetProvider: IndoorMapThemedAssetProvider,
) : EditLocationStateProvider {

    /**
     * Both lateinit properties are assigned only in `setup`, so reading them earlier throws
     * `UninitializedPropertyAccessException`.
     */
    override lateinit var mapController: IndoorMapFloorController
    override lateinit var indoorMapTemplateModel: IndoorMapTemplateModel.Template

    /**
     * Stays `Empty` until the first phase is converted or an event writes an error state.
     */
    override val state = MutableStateFlow<LorraVelViewState>(LorraVelViewState.Empty)

    override fun setup(
        coroutineScope: CoroutineScope,
        mapController: IndoorMapFloorController,
        indoorMapTemplateModel: IndoorMapTemplateModel.Template,
    ) {
        this.mapController = mapController
        this.indoorMapTemplateModel = indoorMapTemplateModel

        // `distinctUntilChanged` skips a phase equal to the previous one, so an unchanged phase
        // does not reload settings and assets. Collection runs in the caller's scope until that
        // scope is cancelled, and each call to `setup` adds another collector writing into the
        // same state.
        mapController.floorsFlow()
            .distinctUntilChanged()
            .onEach { state.value = convertToPresentationState(it) }
            .launchIn(coroutineScope)
    }

    override suspend fun handleEvent(event: LorraVelState) {
        when (event) {
            is LorraVelState.InitializationFailure ->
                state.value = LorraVelViewState.Error.InitializationFailure(event.exception)

            is LorraVelState.ShowProvidedLocationOnMap -> {
                handleShowProvidedLocationOnMap(event)
            }
        }
    }

    /**
     * `Failed` and `Empty` phases map directly, without loading anything. Each active phase builds
     * a `Result`, and `getOrElse` turns any failure into an initialization-failure state, so the
     * flow collector never sees an exception from this conversion.
     */
    private suspend fun convertToPresentationState(state: DomainState.Status.Phase) =
        when (state) {
            is DomainState.Status.Phase.Failed -> toErrorState(state)
            is DomainState.Status.Phase.Active.Selected.Located ->
                toLoadingState(state).getOrElse(::toFailureState)

            is DomainState.Status.Phase.Active.Unselected.Unprovided ->
                toSelectedStartState(state).getOrElse(::toFailureState)

            is DomainState.Status.Phase.Active.Unselected.Provided ->
                toProvidedLocationState(state).getOrElse(::toFailureState)

            is DomainState.Status.Phase.Empty -> toEmptyState(state)
            is DomainState.Status.Phase.Active.Selected.Loaded ->
                toFloorSelectionState(state).getOrElse(::toFailureState)
        }

    /**
     * Inside `mapCatching`, an exception thrown by `getOrThrow` on the asset result is caught and
     * returned as a failure. A failed settings load is passed on unchanged. Selection is decided
     * by equality with the selected floor: for floors [A, B, C] with B selected, only B gets
     * `isSelected = true`.
     */
    private suspend fun toFloorSelectionState(state: DomainState.Status.Phase.Active.Selected.Loaded) =
        accessibilityRepository.loadSettings().mapCatching { mapAccessibilitySettings: MapAccessibilitySettings ->
            val indoorMapThemedAsset = loadThemedAsset().getOrThrow()
            LorraVelViewState.Content.Floors.Loaded(
                mapAccessibilitySettings = mapAccessibilitySettings,
                building = SelectedStartBuilding.from(state.building),
                selectedFloor = VelnoRiaUiModel.from(state.selectedFloor, isSelected = true),
                floors = state.floors.map { floor ->
                    VelnoRiaUiModel.from(floor, state.selectedFloor == floor)
                },
                isStartLocationProvided = isLocationProvided(),
                indoorMapThemedAsset = indoorMapThemedAsset,
            )
        }

    /**
     * A null location name falls back to the localized default name. The themed asset is loaded
     * only after the settings load succeeds.
     */
    private suspend fun toLoadingState(
        state: DomainState.Status.Phase.Active.Selected.Located,
    ) = accessibilityRepository.loadSettings().mapCatching { mapAccessibilitySettings: MapAccessibilitySettings ->
        LorraVelViewState.Content.Floors.Located(
            mapAccessibilitySettings = mapAccessibilitySettings,
            selectedFloor = VelnoRiaUiModel.from(state.selectedFloor, isSelected = true),
            floors = state.floors.map { floor ->
                VelnoRiaUiModel.from(floor, state.selectedFloor == floor)
            },
            locationName = state.locationName ?: context.getString(ResourceIds2.defaultLocationName),
            coordinate = state.coordinate,
            building = SelectedStartBuilding.from(state.building),
            isStartLocationProvided = isLocationProvided(),
            indoorMapThemedAsset = loadThemedAsset().getOrThrow(),
        )
    }

    /**
     * Builds its content only from the settings, the provider flag and the themed asset.
     */
    private suspend fun toSelectedStartState(
        state: DomainState.Status.Phase.Active.Unselected.Unprovided,
    ) = accessibilityRepository.loadSettings().mapCatching { mapAccessibilitySettings: MapAccessibilitySettings ->
        LorraVelViewState.Content.Known.Provided(
            mapAccessibilitySettings = mapAccessibilitySettings,
            isStartLocationProvided = isLocationProvided(),
            indoorMapThemedAsset = loadThemedAsset().getOrThrow(),
        )
    }

    private suspend fun toProvidedLocationState(
        state: DomainState.Status.Phase.Active.Unselected.Provided,
    ) = accessibilityRepository.loadSettings().mapCatching { mapAccessibilitySettings: MapAccessibilitySettings ->
        LorraVelViewState.Content.Known.Placed(
            mapAccessibilitySettings = mapAccessibilitySettings,
            locationName = state.name ?: context.getString(ResourceIds2.defaultLocationName),
            coordinate = state.coordinate,
            isStartLocationProvided = isLocationProvided(),
            indoorMapThemedAsset = loadThemedAsset().getOrThrow(),
        )
    }

    /**
     * True for every provider info except `None`. It reads the template assigned in `setup`.
     */
    private fun isLocationProvided(): Boolean =
        indoorMapTemplateModel.locationProviderInfo !is LocationProviderInfo.None

    private fun loadThemedAsset() =
        indoorMapThemedAssetProvider.getAsset()

    /**
     * Wraps the throwable in `PresentationStateCreationFailure`, which separates conversion
     * failures from failures reported by a domain phase. `toErrorState` forwards those domain
     * failures without wrapping them.
     */
    private fun toFailureState(throwable: Throwable): LorraVelViewState.Error =
        LorraVelViewState.Error.InitializationFailure(
            IndoorMapFentelinFailure.PresentationStateCreationFailure(throwable),
        )

    private suspend fun handleShowProvidedLocationOnMap(event: LorraVelState.ShowProvidedLocationOnMap) {
        // Tracking runs in the coroutine scope carried by the event, not in the scope passed to
        // `setup`.
        mapController.startLocationTracking(event.locationProviderType, event.coroutineScope)
    }

    private fun toErrorState(
        state: DomainState.Status.Phase.Failed,
    ): LorraVelViewState.Error =
        LorraVelViewState.Error.InitializationFailure(state.exception)

    private fun toEmptyState(
        state: DomainState.Status.Phase.Empty,
    ): LorraVelViewState.Empty =
        LorraVelViewState.Empty
}
