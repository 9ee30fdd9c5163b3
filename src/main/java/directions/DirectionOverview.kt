package directions

import mapdata.DirectionData

/** The directions shown on the route overview: the computed route. */
data class DirectionOverview(val route: DirectionData)
