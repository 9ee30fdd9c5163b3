/*
 * Outcome of one permission: granted, or denied with a rationale flag.
 */
package app.indoormap.permission

sealed class PermissionResult {
    data class Denied(
        val rationaleRequired: Boolean
    ) : PermissionResult()

    object PermissionGranted : PermissionResult()
}
