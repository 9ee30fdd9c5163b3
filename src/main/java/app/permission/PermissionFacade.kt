package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import v50.b
import v50.c
import v50.d
import javax.inject.Inject

class PermissionFacade @Inject constructor(context: Context) {
  private val appContext = context.applicationContext

  /**
   * When the device has no camera, CAMERA is removed from the request. Devices with a camera get
   * the request back unchanged.
   */
  fun stripCameraFromRequest(permissions: c): c {
    if (hasCamera()) return permissions
    val filtered = permissions.c().filterNot { it == Manifest.permission.CAMERA }.toTypedArray()
    // The request's permission array has no setter, so it is replaced through reflection
    return try {
      val field = c::class.java.getDeclaredField("b")
      field.isAccessible = true
      field.set(permissions, filtered)
      permissions
    } catch (_: Exception) {
      permissions
    }
  }

  fun stripCameraPermissions(permissions: Array<String>): Array<String> {
    return if (hasCamera()) permissions else permissions.filterNot { it == Manifest.permission.CAMERA }.toTypedArray()
  }

  fun hasCamera(): Boolean {
    // A null package manager counts as having a camera, so in that case nothing is stripped.
    val packageManager =
      appContext.packageManager ?: return true
    return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
  }

  fun hasPermissions(permissions: Array<String>): Boolean = b.a(appContext, *permissions)

  fun shouldShowRationale(fragment: Fragment, permission: String): Boolean = b.e(fragment, permission)

  fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray,
    receiver: Any
  ) {
    b.d(requestCode, permissions, grantResults, receiver)
  }

  /**
   * CAMERA is filtered out before the request on devices without a camera. The remaining
   * permissions are passed through in their original order.
   */
  fun requestPermissions(
    activity: Activity,
    permissions: Array<String>,
    requestCode: Int,
    rationale: String
  ) {
    b.f(activity, rationale, requestCode, *stripCameraPermissions(permissions))
  }

  /**
   * If no rationale is given, the app's default string resource is used.
   */
  fun requestFragmentPermissions(
    fragment: Fragment,
    permissions: Array<String>,
    requestCode: Int,
    rationale: String = appContext.getString(d.a)
  ) {
    b.g(fragment, rationale, requestCode, *stripCameraPermissions(permissions))
  }

  fun request(permissions: c) {

    b.h(stripCameraFromRequest(permissions))
  }
}
