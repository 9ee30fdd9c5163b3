/*
 * Gson model of one route segment: where it lies, whether it starts or ends the route, the
 * neighbouring floors, its distance and time figures, and its path as coordinates, read from
 * snake_case JSON keys.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName as c

data class SegmentEntity(
    @c("floor")
    val floor: MapFloorEntity?,
    @c("campus")
    val campus: MapCampusEntity?,
    @c("is_start")
    val isStart: Boolean,
    @c("is_end")
    val isEnd: Boolean,
    @c("next_floor")
    val nextFloor: MapFloorEntity?,
    @c("previous_floor")
    val previousFloor: MapFloorEntity?,
    @c("next_connector")
    val nextConnector: Any?,
    @c("distance")
    val distance: Double,
    @c("duration")
    val duration: Double,
    @c("remaining_time")
    val remainingTime: Double,
    @c("path")
    val path: List<CoordinateEntity>
)
