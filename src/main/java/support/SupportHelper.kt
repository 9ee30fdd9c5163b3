package support

import android.content.pm.PackageManager
import app.res.OfflineModeManager
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import javax.inject.Inject
import javax.inject.Provider

/**
 * Held by the launch screen for handing the user over to support. The component builds it from
 * the analytics tracker (fetched only when asked for), the offline mode state, the intent factory
 * and the package manager.
 */
class SupportHelper @Inject constructor(
    private val analyticsTracker: Provider<AppseeAnalyticsTracker>,
    private val offlineModeManager: OfflineModeManager,
    private val intentFactory: IntentFactory,
    private val packageManager: PackageManager,
)
