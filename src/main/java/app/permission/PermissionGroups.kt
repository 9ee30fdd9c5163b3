@file:JvmName("PermissionGroups")

package app.permission

import android.Manifest

/**
 * Each helper returns a new array, so callers may modify the result without affecting other
 * requests.
 */
fun audioPermissions(): Array<String> {
  return arrayOf(Manifest.permission.RECORD_AUDIO)
}

fun cameraPermissions(): Array<String> {
  return arrayOf(Manifest.permission.CAMERA)
}
