/*
 * Starts a performance trace when an instance switch begins and reports it again once the next
 * environment loads. It registers itself as a listener on the environment manager at construction.
 * collectLogoutSteps resolves a trace, sends it through sendTrace and parks it in an atomic
 * reference. onEnvironmentLoaded takes and clears that reference and passes it to
 * sendPerformanceTrace, so each parked trace is reported at most once. Logouts, switches while the
 * app is in the background, and unmatched reasons produce no trace.
 */
package app.environment

import app.debugdrawer.PerformanceTraceReporter
import app.trace.AppRefreshInstanceUpgradeTrace
import app.trace.AppRefreshZtaTrace
import app.trace.InstanceSwitchDeepLinkTrace
import app.trace.InstanceSwitchInstanceSelectTrace
import app.trace.InstanceSwitchNotificationTrace
import app.trace.InstanceSwitchWithLoginTrace
import app.trace.Trace2
import app.ui.components.AppConfig
import logging.Logger
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class InstanceSwitchTraceHandler @Inject constructor(
    serviceNow: EnvironmentManager,
    private val environmentStatusRepository: EnvironmentStatusRepository,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val foregroundActivityStateTracker: AppConfig
) : VirtualAgentListener {

    /**
     * Holds at most one trace; a later switch overwrites one not yet reported.
     */
    private val pendingTraceState = AtomicReference<Trace2?>(null)

    init {
        serviceNow.addListener(this)
    }

    private fun resolveTraceState(instanceSwitchReason: InstanceSwitchReason): Trace2? {
        // Don't perform any tracing for logout or when app is not foreground state
        if (instanceSwitchReason is InstanceSwitchReason.Logout
            || !foregroundActivityStateTracker.isInForeground()) {
            Logger.forest.debug("#ZTA - Not starting performance trace for logout and when app is not in foreground state")
            return null
        }

        return when (instanceSwitchReason) {
            is InstanceSwitchReason.InstanceSelected -> {
                // A silent selection counts as an upgrade refresh. Otherwise the trace depends on
                // whether the target URL is logged in, with a missing URL checked as an empty
                // string.
                when {
                    instanceSwitchReason.isSilent -> AppRefreshInstanceUpgradeTrace
                    !environmentStatusRepository.isLoggedIn(instanceSwitchReason.environmentModel.url ?: "") -> InstanceSwitchWithLoginTrace
                    else -> InstanceSwitchInstanceSelectTrace
                }
            }
            is InstanceSwitchReason.AppRefresh -> AppRefreshZtaTrace
            is InstanceSwitchReason.Notification -> InstanceSwitchNotificationTrace
            is InstanceSwitchReason.DeepLink -> InstanceSwitchDeepLinkTrace
            else -> null
        }
    }

    /**
     * getAndSet clears the slot atomically, so a second load without a new switch sends nothing.
     */
    override fun onEnvironmentLoaded(environment: ServiceNowSession) {
        // Send pending performance trace if present
        pendingTraceState.getAndSet(null)?.let { traceState ->
            performanceTraceRepository.sendPerformanceTrace(traceState)
        }
    }

    override fun collectLogoutSteps(environment: ServiceNowSession, instanceSwitchReason: InstanceSwitchReason): Completable {
        // Adds no logout steps of its own; the trace work is a side effect before the default
        // steps are returned.
        resolveTraceState(instanceSwitchReason)?.let { traceState ->
            performanceTraceRepository.sendTrace(traceState)
            pendingTraceState.set(traceState)
        }
        return super.collectLogoutSteps(environment, instanceSwitchReason)
    }
}
