/*
 * Wraps a Context to check whether a runtime permission is granted and whether the app's manifest
 * requests it. It also builds the Intent that opens PermissionsActivity with the list of
 * permissions to ask for.
 */
package com.zennetec.nowchat.network

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zennetec.nowchat.ui.PermissionsActivity
import javax.inject.Inject

class PermissionHelper @Inject constructor(
    val context: Context
) {
    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Returns null, not false, when the package requests no permissions at all.
     */
    fun existsInManifest(permission: String): Boolean? {
        return context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions
            ?.contains(permission)
    }

    fun getPermissionRequestIntent(
        permissionsToRequest: List<String>,
        newTask: Boolean
    ): Intent {
        return Intent(context, PermissionsActivity::class.java).apply {
            putExtra("requestedPermissions", permissionsToRequest.toTypedArray())
            if (newTask) {
                // Starting an Activity from a non-Activity context needs this flag; the assignment
                // replaces any flags set before it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
