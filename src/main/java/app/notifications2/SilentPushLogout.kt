package app.notifications2

import com.zennetec.sdk.EnvironmentManager
import javax.inject.Inject

class SilentPushLogout @Inject constructor() {

    /**
     * If no ServiceNowClient instance exists, the call does nothing.
     */
    fun logoutInstance(instanceUrl: String) {
        // Sending the url to ServiceNowClient to logout that specific instance
        EnvironmentManager.getInstance()?.forceLogout(instanceUrl)
    }
}
