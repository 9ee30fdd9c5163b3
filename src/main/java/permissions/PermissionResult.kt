/*
 * Outcome for each permission; a denial records whether a rationale should be shown.
 */
package permissions

sealed class PermissionResult {
    data class Denied(
        val rationaleRequired: Boolean
    ) : PermissionResult()
    object Granted : PermissionResult()
}
