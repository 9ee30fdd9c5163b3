/*
 * Records screen-load performance traces through the analytics facade, and does nothing unless
 * analytics and the server flag are both on. startRequestTrace starts a facade trace for a
 * ScreenLoadTrace, applies its attributes and stores it under a key built from id and type.
 * recordTrace rebuilds that key, ends the stored trace and removes it, so both calls need requests
 * with matching id and type. Other Trace2 kinds and custom traces are ignored.
 */
package com.zennetec.sdk.analytics

import app.trace.ScreenLoadTrace
import app.trace.Trace2
import app.trace.TraceHandle
import app.trace.Tracer
import logging.Logger
import com.zennetec.analytics.PerformanceTrace
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.properties.AnalyticsPropertiesRepo
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.properties.UserRepo
import com.zennetec.sdk.utils.HashUtils
import com.zennetec.sdk.utils.UrlHelper
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject
import javax.inject.Provider
import java.util.HashMap

/**
 * An Appsee implementation of [Tracer]
 */
class AppseePerformanceTracer @Inject constructor(
        localeRepository: LanguageResolver,
        appseePropertiesRepo: AnalyticsSettingsProvider,
        appseeConsentRepository: AnalyticsRepository,
        private val appseeWrapper: AnalyticsFacade,
        appseePreferences: AppseePreferences,
        consentHelper: AppseeConsentManager,
        userRepository: UserRepo,
        serviceNow: EnvironmentManager,
        authService: ServiceNowAuthTokenProvider,
        urlUtils: UrlHelper,
        analyticsPropertiesRepo: AnalyticsPropertiesRepo,
        hashUtils: HashUtils,
        appScopeInfoProvider: Provider<ServiceNowSession>,
        serverPropertiesRepo: ServerPropertiesStore,
        ioScheduler: Scheduler,
        launchAnalyticsEventStaging: AnalyticsEventQueue2) :
        AppseeAnalyticsManager(
                localeRepository, appseePropertiesRepo, appseeConsentRepository,
                appseeWrapper, appseePreferences, consentHelper, userRepository,
                serviceNow, authService,
                urlUtils, analyticsPropertiesRepo, hashUtils, appScopeInfoProvider,
                serverPropertiesRepo, ioScheduler, launchAnalyticsEventStaging
        ), Tracer {

    /**
     * Started traces wait here until recordTrace ends them; a value is null when the facade
     * returned no trace, but the key is still kept.
     */
    private val traces = HashMap<String, PerformanceTrace?>()

    /**
     * For id "42" and type "list" the key is "42|list"; with a null id it is just "list", so
     * id-less requests of one type share an entry.
     */
    private fun traceKey(appseePerformanceTraceRequest: ScreenLoadTrace): String {
        return if (appseePerformanceTraceRequest.id != null)
            appseePerformanceTraceRequest.id + "|" + appseePerformanceTraceRequest.type
        else
            appseePerformanceTraceRequest.type
    }


    override fun startRequestTrace(traceRequest: Trace2, attributes: Map<String, String>): TraceHandle<Any>? {

        // When either check fails, null is returned and nothing is stored.
        if (!(isAnalyticsOn() && isServerEnabled())) return null

        val traceRequest = traceRequest as? ScreenLoadTrace
                ?: return null

        Logger.v("Start Appsee performance trace: [${traceRequest.name}][${traceRequest.type}][${traceRequest.id}] $attributes")

        val trace = appseeWrapper.startPerformanceTrace(traceRequest.name, traceRequest.type)

        if (trace != null && attributes.isNotEmpty()) {
            trace.setProperties(attributes)
        }


        // A second start with the same key replaces the earlier entry without ending that trace.
        traces[traceKey(traceRequest)] = trace

        return TraceHandle(trace)
    }

    override fun recordTrace(trace: Trace2) {
        // If analytics is switched off between start and record, the stored entry is left in the
        // map.
        if (!(isAnalyticsOn() && isServerEnabled())) return

        val appseePerformanceTraceRequest = trace as? ScreenLoadTrace
                ?: return
        var key = traceKey(appseePerformanceTraceRequest)

        // containsKey is used so that entries holding a null trace are still removed.
        if (traces.containsKey(key)) {
            Logger.v("End Appsee performance trace: [${appseePerformanceTraceRequest.name}][${appseePerformanceTraceRequest.type}][${appseePerformanceTraceRequest.id}]")
            traces[key]?.end()
            traces.remove(key)
        }
    }

    override fun stopCustomTrace(name: String) {
        // Custom traces are not recorded by this tracer.
    }

    override fun startCustomTrace(name: String, attributes: Map<String, String>) {
        // Custom traces are not recorded by this tracer.
    }
}
