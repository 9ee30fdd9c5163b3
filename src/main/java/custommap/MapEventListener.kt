/*
 * Forwards map view callbacks to the custom map view model. After data loads it reapplies
 * highlighting for the carousel items and focus for the selected items. Polygon taps scroll the
 * list, map changes update the floor name, and the first loaded map switches the screen to its
 * success state. Every other callback does nothing.
 */
package custommap

import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIState
import logging.Logger

class MapEventListener(private val parameterCustomMapViewModel: CustomMapViewModel) : MPIMapViewListener {
    override fun onDataLoaded(data: MPIData) {
        Logger.log("onDataLoaded")
        // Each step is skipped while its LiveData holds no value yet.
        parameterCustomMapViewModel.carouselItemsLive.value?.let {
            parameterCustomMapViewModel.highlightSelectedPolygons(it)
        }
        parameterCustomMapViewModel.selectedItemsLive.value?.let {
            parameterCustomMapViewModel.focusSelectedPolygons(it)
        }
    }

    override fun onPolygonClicked(polygon: MPINavigatable.MPIPolygon) {
        Logger.log("onPolygonClicked, " + polygon)
        parameterCustomMapViewModel.scrollToPolygon(polygon)
    }

    override fun onNothingClicked() {
    }

    override fun onMapChanged(map: MPIMap) {
        Logger.log("onMapChanged")
        parameterCustomMapViewModel.setFloorName(map.name)
    }

    override fun onStateChanged(state: MPIState) {
    }

    override fun onBlueDotStateChange(stateChange: MPIBlueDotStateChange) {
    }

    override fun onBlueDotUpdated(blueDot: MPIBlueDot) {
    }

    override fun onBlueDotPositionUpdate(update: MPIBlueDotPositionUpdate) {
    }

    override fun onFirstMapLoaded() {
        Logger.log("onMapFirstLoaded")
        parameterCustomMapViewModel.showSuccessState()
    }
}
