package app.permission

import android.Manifest

/**
 * Supplies single-permission arrays for audio recording and the camera, which Java code can call
 * as static methods.
 */
object PermissionGroups {
@JvmStatic
fun audioPermissions(): Array<String> {
  return arrayOf(Manifest.permission.RECORD_AUDIO)
}

@JvmStatic
fun cameraPermissions(): Array<String> {
  return arrayOf(Manifest.permission.CAMERA)
}
}
