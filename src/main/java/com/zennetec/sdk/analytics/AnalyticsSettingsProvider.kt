/*
 * Wraps the analytics properties repository, passing through its account, endpoint, key, instance
 * and enabled values, and adapts its change stream to an RxJava 3 Observable.
 */
package com.zennetec.sdk.analytics

import android.content.Context
import android.content.res.Resources
import com.zennetec.sdk.AppConstants
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.properties.AnalyticsPropertiesRepo
import com.zennetec.sdk.properties.PropertyChangeSet
import com.zennetec.sdk.utils.UrlHelper

class AnalyticsSettingsProvider @javax.inject.Inject constructor(
    analyticsPropertiesRepo: AnalyticsPropertiesRepo,
    private val environment: ServiceNowSession,
    private val resources: Resources,
    private val urlUtils: UrlHelper,
    private val context: Context,
    private val constants: AppConstants,
) {
    /**
     * These read accountId, which is declared below; that works because these functions only run
     * after construction.
     */
    fun getAccountId(): String? = accountId.getApiAuth()
    fun getInstanceUrl(): String? = accountId.getEndpointUrl()
    fun getAppseeKey(): String? = accountId.getApiKey()

    private val accountId: AnalyticsPropertiesRepo = analyticsPropertiesRepo

    /**
     * Built once at construction; the BUFFER strategy queues changes instead of dropping them when
     * a subscriber lags behind.
     */
    private val propertiesStream: io.reactivex.rxjava3.core.Observable<PropertyChangeSet<AnalyticsPropertiesRepo.AnalyticsProperty>> =
        io.reactivex.rxjava3.core.Observable.fromPublisher(
            analyticsPropertiesRepo.getChanges().toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
        )

    fun getAnalyticsProperties(): AnalyticsPropertiesRepo = accountId

    fun getAnalyticsAppName(): String = constants.analyticsAppName

    fun getInstanceId(): String? = accountId.getInstanceId()

    fun getPropertiesStream() = propertiesStream

    /**
     * Read on each access, so it follows the latest stored properties.
     */
    val isAnalyticsEnabled: Boolean
        get() = accountId.isAnalyticsEnabled()

    fun isEssentialTrackingEnabled(): Boolean = accountId.isEssentialTrackingEnabled()
}
