/*
 * Supplies the list of permissions to request for location access.
 */
package app.indoormap.permission

import permissions.Permission

interface LocationPermissionsProvider {
    val permissions: List<Permission>
}
