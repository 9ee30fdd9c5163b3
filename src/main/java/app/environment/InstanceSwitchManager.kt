/*
 * Keeps a multi-instance switching flag in its own preferences, reconciles it with the app
 * configuration and exposes it as a StateFlow. Reconciling happens on each foreground event and on
 * the first read of the flow. A write to the flag fires the preference listener, which syncs again
 * and emits on a background coroutine. Turning the flag off logs out every environment except the
 * current one.
 */
package app.environment

import android.content.SharedPreferences
import com.zennetec.sdk.utils.CoroutineErrorHandlers
import com.zennetec.storage.SharedPreferenceProvider
import lifecycle.GeoLocator
import lifecycle.LifecycleAware
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import config.AppConfigManager

class MultiInstanceSwitchManager @Inject constructor(
    preferenceProvider: SharedPreferenceProvider,
    private val appConfigManager: AppConfigManager,
    private val instanceSwitchDisabledHandler: dagger.Lazy<LogoutOtherEnvironmentsHandler>,
    backgroundLifecycleObserver: GeoLocator,
) {

    companion object {
        private const val KEY_MULTI_INSTANCE_SWITCH_ENABLED = "multi_instance_switch_enabled"
    }

    /**
     * A foreground sync only writes the preference. The change listener registered below turns
     * that write into a flow emission.
     */
    init {
        backgroundLifecycleObserver.register(object : LifecycleAware {
            override fun onForegrounded() {
                syncMultiInstanceEnabled()
            }
        })
    }

    private val preferences =
        preferenceProvider.getSharedPreferences("multi_instance_switch")

    private val coroutineScope =
        CoroutineScope(Dispatchers.Default + CoroutineErrorHandlers.getExceptionHandler())

    /**
     * Lazy, so the first read of multiInstanceEnabledFlow performs a sync and seeds the value.
     */
    private val multiInstanceFlow by lazy { createMultiInstanceFlow() }

    /**
     * Whether multi-instance (MI) switching is supported.
     */
    val multiInstanceEnabledFlow: StateFlow<Boolean> get() = multiInstanceFlow

    init {
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            onPreferenceChanged(sharedPreferences, key)
        }.also {
            preferences.registerOnSharedPreferenceChangeListener(it)
        }
    }

    private fun onPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // Only the switch key is handled. The sync here finds config and preference already equal,
        // so it writes nothing and cannot loop.
        if (key == KEY_MULTI_INSTANCE_SWITCH_ENABLED) {
            coroutineScope.launch {
                multiInstanceFlow.emit(syncMultiInstanceEnabled())
            }
        }
    }

    private fun createMultiInstanceFlow(): MutableStateFlow<Boolean> =
        MutableStateFlow(syncMultiInstanceEnabled())

    /**
     * Syncs pref to any changes relevant via config/admin, and returns it. Returns pref as-is if
     * no applicable [AppConfigManager] info.
     */
    fun syncMultiInstanceEnabled(): Boolean {
        // Null when the configuration says nothing, otherwise the inverse of the disabled flag.
        // Example: disabled true gives false; with a stored true, the preference becomes false and
        // other environments are logged out.
        var enabledChange = appConfigManager.isMultiInstanceDisabled()?.let { !it }
        var isEnabled = preferences.getBoolean(KEY_MULTI_INSTANCE_SWITCH_ENABLED, /* default= */ true)

        if (enabledChange != null && enabledChange != isEnabled) {
            isEnabled = enabledChange
            preferences.edit().putBoolean(KEY_MULTI_INSTANCE_SWITCH_ENABLED, isEnabled).apply()

            if (!isEnabled) {
                instanceSwitchDisabledHandler.get().logoutOtherEnvironments()
            }
        }

        return isEnabled
    }
}
