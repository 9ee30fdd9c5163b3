package usecase

import app.locationbutton.LocationButtonState
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import di2.FentelinContract.FentelinState
import indoormap.api.FentelinController
import state.EditStartLocationState.MapStates.MapState

/**
 * Builds the fentelin state after the map's focus changed (a start location was picked), from the
 * state shown so far (FentelinStateProviderImpl's createStartLocationSelectedState).
 */
interface SyncRepository {
    suspend fun create(
        fentelinTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        indoorMapController: FentelinController,
        readyState: MapState.IndoorMapState.FocusChanged,
        currentState: FentelinState,
        locationFocus: LocationButtonState,
    ): FentelinState
}
