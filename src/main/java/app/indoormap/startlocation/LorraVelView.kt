package app.indoormap.startlocation

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi.LorraVelViewState
import kotlinx.coroutines.CoroutineScope
import indoormap.api.IndoorMapFloorController
import sideeffect.StateHolder

/**
 * State holder for the start-location editing screen: it holds LorraVelViewState values and
 * takes LorraVelState events.
 */
interface LorraVelView : StateHolder<LorraVelViewState, LorraVelState> {
    val mapController: IndoorMapFloorController
    val indoorMapTemplateModel: IndoorMapTemplateModel.Template
    /**
     * Supplies the scope, floor controller and template that mapController and
     * indoorMapTemplateModel expose.
     */
    fun setup(
        coroutineScope: CoroutineScope,
        mapController: IndoorMapFloorController,
        indoorMapTemplateModel: IndoorMapTemplateModel.Template
    )
}
