/*
 * Gives callers one injectable entry point for permission checks and requests. It passes almost
 * every call straight to PermissionFacade, which wraps EasyPermissions and tries to remove the
 * camera permission on devices without a camera. Only the declared-permission check reads the
 * package manager directly.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.PermissionRequest
import javax.inject.Inject

class PermissionController @Inject constructor(private val permissionFacade: PermissionFacade) {

  fun hasPermissions(permissions: Array<String>):Boolean {
    return permissionFacade.hasPermissions(permissions)
  }

  /**
   * Looks in the app's own package info and returns true or false depending on whether the
   * permission is listed, or null when the app requests no permissions at all.
   */
  fun isPermissionDeclared(permission: String, context: Context): Boolean? {
    val pi = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
    pi.requestedPermissions?.let {
      return it.contains(permission)
    }
    return null
  }

  /**
   * The facade reports whether the permission was permanently denied, not whether a rationale is
   * due.
   */
  fun shouldShowRationale(fragment: Fragment, permission: String): Boolean {
    return  permissionFacade.shouldShowRationale(fragment, permission)
  }

  fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray,
    receiver: Any) {
    // Hands the system's result to EasyPermissions so it can call back into receiver.
    return permissionFacade.onRequestPermissionsResult(requestCode, permissions,grantResults, receiver)
  }

  fun requestPermissions(activity: Activity, permissionsRationale: String, permissions: Array<String>, requestCode: Int) {
    // The arguments are reordered to match the facade, which takes the rationale last.
    permissionFacade.requestPermissions(activity, permissions, requestCode, permissionsRationale)
  }

  fun requestFragmentPermissions(fragment: Fragment, permissionsRationale: String, permissions: Array<String>, requestCode: Int) {
    permissionFacade.requestFragmentPermissions(fragment, permissions, requestCode, permissionsRationale)
  }

  fun request(request: PermissionRequest) {
    return permissionFacade.request(request)
  }
}
