package app.environment

import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason

/**
 * Registers a [VirtualAgentListener] with the client. On logout it collects the steps of every injected
 * field of the environment that is itself a [VirtualAgentListener] and concatenates them.
 */
class LogoutCleanup @javax.inject.Inject constructor(serviceNow: EnvironmentManager) {
    /**
     * Kept in a field so the client holds this same instance for the lifetime of the cleanup
     * object.
     */
    private val logoutListener = object : VirtualAgentListener {
        override fun collectLogoutSteps(
            environment: ServiceNowSession,
            instanceSwitchReason: InstanceSwitchReason,
        ): qw.b = runLogoutCleanup(environment, instanceSwitchReason)
    }

    init {
        serviceNow.addListener(logoutListener)
    }

    fun runLogoutCleanup(
        environment: ServiceNowSession,
        instanceSwitchReason: InstanceSwitchReason,
    ): qw.b {
        // Only a logout triggers cleanup; any other instance switch returns the empty result from
        // qw.b.o() and no injected field is read.
        if (instanceSwitchReason !is InstanceSwitchReason.Logout) {
            return qw.b.o()
        }
        // Injected fields may hold the listener directly or wrapped in a lazy or provider holder.
        val listeners = environment::class.java.declaredFields
            .filter { field -> field.annotations.any { annotation -> annotation is javax.inject.Inject } }
            .map { field ->
                field.isAccessible = true
                // A null field value matches none of the holder types, passes through unchanged
                // and is then dropped by the listener type filter.
                when (val value: Any? = field.get(environment)) {
                    is Lazy<*> -> value.value
                    is dagger.Lazy<*> -> value.get()
                    is javax.inject.Provider<*> -> value.get()
                    else -> value
                }
            }
            .filterIsInstance<VirtualAgentListener>()
            .map { listener ->
                listener.handleInstanceSwitch(environment, instanceSwitchReason)
            }
        // Concatenates the per-field results in declared-field order; with no matching fields the
        // list is empty.
        return qw.b.q(listeners)
    }
}
