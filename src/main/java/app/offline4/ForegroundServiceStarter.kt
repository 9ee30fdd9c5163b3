/*
 * Injectable wrapper that hands the context and intent straight to
 * ContextCompat.startForegroundService, which picks the start call that suits the device's API
 * level.
 */
package app.offline4

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import javax.inject.Inject

class ForegroundServiceStarter @Inject constructor() {
    /**
     * Convenience method to start the foreground service.
     */
    fun startForegroundService(context: Context, intent: Intent) {


            ContextCompat.startForegroundService(context, intent)

    }
}
