/*
 * Forwards every call directly to the injected AppConfigManager and VersionProvider and keeps no
 * state of its own. The fragment obtains it through an injected ViewModelProvider.Factory and
 * reads it once when building its view.
 */
package app.diagnostics

import android.content.Context
import androidx.lifecycle.ViewModel
import config.AppConfigManager
import config.VersionProvider
import javax.inject.Inject

class DiagnosticsViewModel @Inject constructor(
    private val appConfigManager: AppConfigManager, private val versionProvider: VersionProvider
) : ViewModel() {
    fun getBuildInfo(): String {
        return versionProvider.getBuildInfo()
    }

    fun isAuthEnabled(): Boolean {
        return appConfigManager.isAuthEnabled()
    }

    fun getVersionName(): String {
        return versionProvider.getVersionName()
    }

    /**
     * Takes the context from the caller rather than storing one.
     */
    fun resetConfig(context: Context) {
        appConfigManager.resetConfig(context)
    }
}
