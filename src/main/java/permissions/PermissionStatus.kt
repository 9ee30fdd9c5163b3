/*
 * Pairs granted and denied with PackageManager's check result constants, so they can be compared
 * with checkSelfPermission results.
 */
package permissions

import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED

enum class PermissionStatus(val frameworkValue: Int) {
    Granted(PERMISSION_GRANTED),
    Denied(PERMISSION_DENIED)
}
