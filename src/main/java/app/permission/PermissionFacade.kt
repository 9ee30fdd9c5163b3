/*
 * Wraps EasyPermissions for checking and requesting runtime permissions and keeps only the
 * application context. Before each of its request methods calls EasyPermissions, it removes the
 * camera permission if the device reports no camera. Plain arrays are filtered into a new array. A
 * PermissionRequest is changed in place and returned.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import pub.devrel.easypermissions.R
import javax.inject.Inject

class PermissionFacade @Inject constructor(context: Context) {
  /**
   * The application context is kept rather than the one passed in, so the facade does not hold on
   * to an activity.
   */
  private val appContext = context.applicationContext

  fun stripCameraFromRequest(permissions: PermissionRequest): PermissionRequest {
    // On a device with a camera the request comes back untouched.
    if (hasCamera()) return permissions
    val filtered = permissions.perms.filterNot { it == Manifest.permission.CAMERA }.toTypedArray()
    // The request's permission array has no setter, so it is replaced through reflection
    return try {
      val field = PermissionRequest::class.java.getDeclaredField("mPerms")
      field.isAccessible = true
      field.set(permissions, filtered)
      // The same request object comes back, now holding the filtered array.
      permissions
    } catch (_: Exception) {
      // If the reflection fails, the request comes back unfiltered and may still ask for the
      // camera.
      permissions
    }
  }

  fun stripCameraPermissions(permissions: Array<String>): Array<String> {
    // For example, [CAMERA, RECORD_AUDIO] on a device without a camera becomes [RECORD_AUDIO], and
    // [CAMERA] alone becomes an empty array.
    return if (hasCamera()) permissions else permissions.filterNot { it == Manifest.permission.CAMERA }.toTypedArray()
  }

  fun hasCamera(): Boolean {
    // Without a package manager the device counts as having a camera, so nothing is removed.
    val packageManager =
      appContext.packageManager ?: return true
    // FEATURE_CAMERA_ANY is true for a front, back or external camera.
    return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
  }

  fun hasPermissions(permissions: Array<String>): Boolean = EasyPermissions.hasPermissions(appContext, *permissions)

  /**
   * Returns the permanently-denied state under the rationale name.
   */
  fun shouldShowRationale(fragment: Fragment, permission: String): Boolean = EasyPermissions.permissionPermanentlyDenied(fragment, permission)

  fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray,
    receiver: Any
  ) {
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receiver)
  }

  fun requestPermissions(
    activity: Activity,
    permissions: Array<String>,
    requestCode: Int,
    rationale: String
  ) {
    EasyPermissions.requestPermissions(activity, rationale, requestCode, *stripCameraPermissions(permissions))
  }

  fun requestFragmentPermissions(
    fragment: Fragment,
    permissions: Array<String>,
    requestCode: Int,
    rationale: String = appContext.getString(R.string.rationale_ask)
  ) {
    EasyPermissions.requestPermissions(fragment, rationale, requestCode, *stripCameraPermissions(permissions))
  }

  fun request(permissions: PermissionRequest) {

    EasyPermissions.requestPermissions(stripCameraFromRequest(permissions))
  }
}
