package app.homepage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason

/**
 * Tracks whether the homepage of the current environment has finished loading, for work that must
 * wait until the first screen is up (such as priming the web view cache).
 *
 * The environment manager reports through [getListener]: a loaded environment completes the
 * loading, and selecting or logging out of an environment starts it over.
 */
class CloudViewBinder {

    private val loadingComplete = MutableLiveData(false)

    private val listener = object : VirtualAgentListener {
        override fun onEnvironmentLoaded(environment: ServiceNowSession) {
            loadingComplete.postValue(true)
        }

        override fun onEnvironmentSelected(environment: ServiceNowSession) {
            loadingComplete.postValue(false)
        }

        override fun onEnvironmentLogout(
            environment: ServiceNowSession,
            instanceSwitchReason: InstanceSwitchReason
        ) {
            loadingComplete.postValue(false)
        }
    }

    /** Emits true once the homepage has loaded, false while it has not. */
    fun getLoadingComplete(): LiveData<Boolean> = loadingComplete

    /** The listener to register with the environment manager. */
    fun getListener(): VirtualAgentListener = listener
}
