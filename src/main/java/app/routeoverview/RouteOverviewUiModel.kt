/*
 * Holds a route's starting location; its floor and building names may be null.
 */
package app.routeoverview

import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.LocationName

data class RouteOverviewUiModel(
  val fromLocationName: LocationName,
  val fromFloorName: String?,
  val fromBuildingName: String?
)
