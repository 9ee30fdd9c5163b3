package app.indoormap.permission

import permissions.Permission

/**
 * Holds what the location permission is used for together with the result of each
 * requested permission.
 */
data class IndoorMapPermissionRequestResult(
    val locationPermissionUse: LocationPermissionUse,
    val permissionResults: Map<Permission, PermissionResult>
)
