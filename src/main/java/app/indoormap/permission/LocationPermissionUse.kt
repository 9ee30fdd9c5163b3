/*
 * The two purposes for which location permission is requested.
 */
package app.indoormap.permission

enum class LocationPermissionUse {
    GetDirections,
    ShowLocation
}
