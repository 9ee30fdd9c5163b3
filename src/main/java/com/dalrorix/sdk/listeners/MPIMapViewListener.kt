package com.dalrorix.sdk.listeners

import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIState

/**
 * Events a map view reports. Every method has no body, so an implementation must supply each one,
 * even for events it ignores.
 */
interface MPIMapViewListener {
    fun onDataLoaded(data: MPIData)
    fun onMapChanged(map: MPIMap)
    fun onFirstMapLoaded()
    fun onPolygonClicked(polygon: MPINavigatable.MPIPolygon)
    fun onNothingClicked()
    fun onStateChanged(state: MPIState)
    /**
     * Listener to updates to the blue dot rotation.
     * Triggered when the blue dot is facing a coordinate different to where it currently is facing.
     * @param blueDot The updated blue dot.
     */
    @java.lang.Deprecated
    fun onBlueDotUpdated(blueDot: MPIBlueDot)
    /**
     * Listener to updates to the blue dot position.
     * Triggered when updatePosition() is called.
     * This event can be used to track whether the blue dot is still in range when a journey is active.
     * @param update Event data.
     */
    fun onBlueDotPositionUpdate(update: MPIBlueDotPositionUpdate)

    fun onBlueDotStateChange(stateChange: MPIBlueDotStateChange)
}
