/*
 * Declares the data access the map needs. Campus, floor, single-object and direction fetches are
 * suspend functions that return a Result, while initialize is callback based. Direction requests
 * are scoped to a campus and take a mode and two points.
 */
package com.zennetec.indoormap.repository

import com.zennetec.indoormap.data.model.DirectionBody
import com.zennetec.indoormap.data.model.FloorBody
import com.zennetec.indoormap.data.model.GetOneBody
import com.zennetec.indoormap.data.model.InitializationBody

import mapdata.CampusData
import mapdata.DirectionMode
import mapdata.DirectionPoint
import mapdata.MapArea
import sdk.MapViewOptions as ItemSectionsViewModel

interface MapRepository {
    suspend fun fetchCampusResponse(
        viewTypeId: String,
        campusId: String,
    ): Result<CampusData>

    suspend fun fetchFloorResponse(
        viewTypeId: String,
        floorId: String,
    ): Result<FloorBody>

    suspend fun fetchObject(
        viewTypeId: String,
        sysId: String,
        objectClass: String,
    ): Result<GetOneBody>

    /**
     * Unlike the other members it does not suspend. The outcome arrives through a callback that
     * takes a nullable body and a nullable exception.
     */
    fun initialize(
        mapViewOptions: ItemSectionsViewModel,
        callback: (InitializationBody?, Exception?) -> Unit,
    )

    suspend fun fetchDirection(
        campus: MapArea.Campus,
        directionMode: DirectionMode,
        from: DirectionPoint,
        to: DirectionPoint,
    ): Result<DirectionBody>
}
