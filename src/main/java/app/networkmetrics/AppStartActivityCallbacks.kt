/*
 * Attaches app-start tracking state to every created activity except the launch, login, PIN,
 * deep-link, push-redirection, environment and network-metrics screens listed in the constructor.
 * Each tracked activity gets an AppStartState built with the shared appStartTime, which is handed
 * the restored bundle at pre-creation and the outgoing bundle at save time.
 */
package app.networkmetrics

import android.app.Activity
import android.os.Bundle
import com.zennetec.mobilesky.LaunchActivity
import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity
import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity
import com.zennetec.mobilesky.ui.debug.NetworkMetricsActivity
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity
import com.zennetec.mobilesky.ui.environments.SSOReturnActivity
import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity
import com.zennetec.sdk.auth.SSOLoginActivity
import net.openid.appauth.AuthorizationManagementActivity

class AppStartActivityCallbacks(private val appStartTime: Long) : ActivityScopedCache<AppStartState>(
    listOf(
        NetworkMetricsActivity::class.java,
        LaunchActivity::class.java,
        EnvironmentManagementActivity::class.java,
        SSOLoginActivity::class.java,
        AuthPinActivity::class.java,
        AuthorizationManagementActivity::class.java,
        MobileDeepLinkActivity::class.java,
        PushNotificationLaunchRedirectionActivity::class.java,
        SSOReturnActivity::class.java,
    )
) {

    override fun createState(activity: Activity): AppStartState =
        AppStartState(activity, appStartTime)

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The base call must run first, because it creates and stores the state; without it
        // getState would return null on the next line.
        super.onActivityPreCreated(activity, savedInstanceState)
        getState(activity)?.initializeAsFirstActivity(savedInstanceState)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
        // Excluded activities have no stored state, so the safe call skips them.
        getState(activity)?.setAsFirstActivity(outState)
    }
}
