package usecase

import accessibility.AccessibilityConfiguration
import app.locationbutton.LocationButtonState
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import di2.FentelinContract.FentelinState
import mapmodel.Coordinate
import state.EditStartLocationState.MapStates.MapState

/**
 * Builds the fentelin state of a running navigation (FentelinStateProviderImpl's
 * createNavigationUiStateUseCase).
 */
interface CompositeDataSource {
    suspend fun create(
        fentelinTemplate: IndoorMapTemplateModel.FentelinTemplateModel,
        accessibilitySettings: AccessibilityConfiguration,
        navigationState: MapState.IndoorMapState.Navigation,
        locationFocus: LocationButtonState,
        destinationCoordinate: Coordinate,
    ): FentelinState
}
