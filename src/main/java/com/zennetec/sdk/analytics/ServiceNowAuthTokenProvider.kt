package com.zennetec.sdk.analytics

import com.zennetec.analytics.valk.ISNAnalyticsAuthTokenProvider
import com.zennetec.sdk.EnvironmentManager
import javax.inject.Inject

/**
 * Implementation of the [ISNAnalyticsAuthTokenProvider] interface for fetching authentication token from [EnvironmentManager] instance
 */
class ServiceNowAuthTokenProvider @Inject constructor(private val serviceNow: EnvironmentManager) :
    ISNAnalyticsAuthTokenProvider {

    /**
     * Retrieves the current authentication token.
     *
     * @return authentication token, or null when it is not available
     */
    override fun getAuthToken() =
        serviceNow.environment?.authenticationManager?.authTokenObservable?.blockingGet()

}
