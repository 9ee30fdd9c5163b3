/*
 * Opens system settings screens for the exact-alarm permission and for this app's details. Each
 * screen has its own request code, so onActivityResult can tell the results apart. A null activity
 * makes either call do nothing.
 */
package app.ui.components

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat

public class SettingsLauncher {

    public companion object Actions {

        public fun requestExactAlarmPermission(activity: Activity?) {
            activity?.also { ActivityCompat.startActivityForResult(
                    it,
                    Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM),
                    14147676,
                    Bundle()
                )
            }
        }

        public fun openAppSettings(activity: Activity?) { activity?.also {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package: URI selects this app's own details page.
                intent.data = Uri.fromParts("package", it.packageName, null)
                ActivityCompat.startActivityForResult(it, intent,14147677, Bundle())
            }
        }
    }
}
