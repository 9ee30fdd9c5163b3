/*
 * An activity with a blank content view that requests the permissions named in its intent extras.
 * It reports the outcome both as its activity result and as a local broadcast with action
 * "permissions", then finishes.
 */
package com.zennetec.nowchat.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zennetec.nowviews.baseactivity.BaseActivity

class PermissionsActivity : BaseActivity() {

    companion object {
        const val PERMISSION_REQUEST = 1
        const val PERMISSIONS = "permissions"
        const val GRANT_RESULTS = "grantResults"
        const val REQUESTED_PERMISSIONS = "requestedPermissions"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View(this))

        val requestedPermissions = intent.extras?.getStringArray(REQUESTED_PERMISSIONS) ?: emptyArray()

        ActivityCompat.requestPermissions(this, requestedPermissions, PERMISSION_REQUEST)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty grantResults means the request was interrupted; it goes to the base class, and
        // the activity does not finish here.
        if (requestCode == PERMISSION_REQUEST && grantResults.isNotEmpty()) {
            val result = Intent("permissions")
            result.putExtra(PERMISSIONS, permissions)
            result.putExtra(GRANT_RESULTS, grantResults)
            setResult(RESULT_OK, result)
            // Callers not started for a result can listen for this broadcast; its extras hold the
            // permissions and their matching grant results.
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(result)

            finish()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
