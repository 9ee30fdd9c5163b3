package appinit

import android.app.Application
import android.content.pm.ApplicationInfo
import timber.log.Timber

/**
 * Process-wide set-up that the application runs once, after its own creation. A debuggable build
 * logs through Timber's debug tree; a release build plants nothing here, its logging is routed by
 * the application delegate.
 */
object AppInit {

    @JvmStatic
    fun install(application: Application) {
        val debuggable = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        // Planting twice would log every line twice, so a second install is a no-op.
        if (debuggable && Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
