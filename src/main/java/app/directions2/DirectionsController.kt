package app.directions2

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.domain.model.venue.Floor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope
import mapmodel.Coordinate
import indoormap.api.FentelinController
import sideeffect.StateHolder
import di2.FentelinContract

/**
 * Holds the fentelin state and accepts DirectionsEvent inputs through StateHolder.
 */
interface DirectionsController : StateHolder<FentelinContract.FentelinState, DirectionsEvent> {
    val fentelinTemplate: IndoorMapTemplateModel.FentelinTemplateModel

    val mapController: FentelinController

    /**
     * Begins fentelin toward the given coordinate and floor, driving the supplied map controller
     * and sending effects through the emitter.
     */
    fun startFentelin(
        coroutineScope: CoroutineScope,
        mapController: FentelinController,
        sideEffectEmitter: MutableSharedFlow<FentelinContract.FentelinEffect>,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        destinationCoordinate: Coordinate,
        destinationFloor: Floor,
    )
}
