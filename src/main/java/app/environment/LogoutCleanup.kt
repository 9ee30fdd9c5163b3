package app.environment

import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason
import io.reactivex.rxjava3.core.Completable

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
        ): Completable = runLogoutCleanup(environment, instanceSwitchReason)
    }

    init {
        serviceNow.addListener(logoutListener)
    }

    fun runLogoutCleanup(
        environment: ServiceNowSession,
        instanceSwitchReason: InstanceSwitchReason,
    ): Completable {
        // Only a logout triggers cleanup; any other instance switch returns the empty result from
        // Completable.complete() and no injected field is read.
        if (instanceSwitchReason !is InstanceSwitchReason.Logout) {
            return Completable.complete()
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
                listener.collectLogoutSteps(environment, instanceSwitchReason)
            }
        // Concatenates the per-field results in declared-field order; with no matching fields the
        // list is empty.
        return Completable.concat(listeners)
    }
}
