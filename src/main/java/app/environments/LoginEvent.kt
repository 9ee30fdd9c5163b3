package app.environments

import android.app.Activity
import android.content.Intent
import com.zennetec.sdk.auth.InstanceSwitchReason

/**
 * Represents the sealed class hierarchy for containing all events relevant
 * to initiating and handling login flows including browser sign-in.
 */

sealed class LoginEvent {
    /**
     * Event to start the login flow.
     *
     * @param activity The current activity.
     * @param instanceSwitchReason The reason (optional) for the instance switch.
     */
    data class Init(
        val activity: Activity,
        val instanceSwitchReason: InstanceSwitchReason?
    ) : LoginEvent()

    /**
     * Event triggered when the user is logged in through browser to obtain their MAM token.
     *
     * @param requestCode The request code.
     * @param resultCode The result code.
     * @param data The resulting intent.
     */
    data class MamLoggedInThroughBrowser(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent
    ) : LoginEvent()
}
