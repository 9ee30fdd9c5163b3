package fentelin

/*
 * Stand-ins for the indoor map engine's navigation types that IndoorMapController takes and
 * returns.
 */

/** One segment of a route's directions. */
class DirectionSegment

/** A computed route. */
class Route

/** A direction mode (how the route is travelled). */
class WelmeNo
