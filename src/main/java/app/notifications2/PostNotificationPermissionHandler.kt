/*
 * Requests the POST_NOTIFICATIONS permission through the permission controller on Android versions
 * that support it, and forwards the system's results back to that controller. Whether the system
 * would show a rationale decides which of two request codes is used, so a result can tell a first
 * ask from an ask after an earlier denial.
 */
package app.notifications2

import androidx.appcompat.app.AppCompatActivity
import app.permission.PermissionController
import app.res.ResourceIds2
import app.util.VersionChecks
import timber.log.Timber
import javax.inject.Inject
import pub.devrel.easypermissions.PermissionRequest

class PostNotificationPermissionHandler @Inject constructor(
        private val permissionHelper: PermissionController
) {

    /**
     * Set to true once a request has been sent and never reset; it is only logged and read, and it
     * does not stop later requests.
     */
    private var askedForNotificationPermission = false

    val isAskedForNotificationPermission: Boolean
        get() = askedForNotificationPermission


    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, receiver: Any) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, receiver)
    }

    fun checkPostNotificationPermission(activity: AppCompatActivity): Unit {
        Timber.tag("NebLog").d("handlePostNotificationPermissionCheck. Already asked? $askedForNotificationPermission")

        // On versions without the runtime notification permission nothing is requested and the
        // flag stays false.
        if (VersionChecks.supportsPostNotifications()) {
            askForPermission(activity)
        }
    }


    private fun askForPermission(activity: AppCompatActivity) {
        var permissionRequestCode = POST_NOTIFICATION_ASK_REQUEST_CODE
        if (activity.shouldShowRequestPermissionRationale(
                        android.Manifest.permission.POST_NOTIFICATIONS)) {
            permissionRequestCode = POST_NOTIFICATION_RATIONALE_REQUEST_CODE
        }

        PermissionRequest.Builder(activity, permissionRequestCode, android.Manifest.permission.POST_NOTIFICATIONS)
                .setRationale(ResourceIds2.post_notification_permission_rationale)
                .build()
                .apply {
                    permissionHelper.request(this)
                }
        askedForNotificationPermission = true
    }

    companion object {
        private const val POST_NOTIFICATION_ASK_REQUEST_CODE = 248896
        private const val POST_NOTIFICATION_RATIONALE_REQUEST_CODE = 248897
    }
}
