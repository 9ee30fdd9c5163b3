package fentelin

/*
 * Stand-ins for the indoor map engine's navigation types that IndoorMapController takes and
 * returns.
 */

/** One segment of a route's directions. */
class DirectionSegment

/** A computed route. */
class Route

/** A direction mode (how the route is travelled): its sys_id, display name and icon. */
data class WelmeNo(val sysId: String, val name: String, val imageUrl: String?)
