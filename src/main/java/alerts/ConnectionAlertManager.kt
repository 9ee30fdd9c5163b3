package alerts

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.R
import javax.inject.Inject

/**
 * Tells the user that the device has no working network, on the screens that need one before
 * anything else can be done (adding or logging in to an instance).
 */
class ConnectionAlertManager @Inject constructor() {

    /**
     * Shows the alert as a long snackbar on the given view's window.
     */
    fun show(view: View) {
        Snackbar.make(view, R.string.no_network_connection, Snackbar.LENGTH_LONG).show()
    }
}
