/*
 * Reports the current grant state of each given permission without launching a request dialog, and
 * returns a map keyed by permission.
 */
package permissions

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Duplicate permissions collapse into one map key, and an empty list gives an empty map. Any
 * exception, such as from requireContext on a detached fragment or from an unexpected status
 * value, becomes a failed Result.
 */
fun Fragment.requestPermissions(permissions: List<Permission>): Result<Map<Permission, PermissionResult>> = runCatching {
    permissions
        .associateWith { permission ->
            val frameworkValue = ContextCompat.checkSelfPermission(requireContext(), permission.manifestValue)
            when(frameworkValue) {
                PermissionStatus.Granted.frameworkValue ->
                    PermissionResult.Granted

                PermissionStatus.Denied.frameworkValue ->
                    PermissionResult.Denied(
                        rationaleRequired =
                            shouldShowRequestPermissionRationale(permission.manifestValue)
                    )

                else -> throw IllegalArgumentException()
            }
        }
}
