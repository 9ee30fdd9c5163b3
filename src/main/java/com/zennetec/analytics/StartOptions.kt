/*
 * Holds the settings passed when analytics starts as one immutable value.
 */
package com.zennetec.analytics

import com.zennetec.analytics.valk.ISNAnalyticsAuthTokenProvider

/**
 * Each property is nullable and defaults to null, so callers set only what they need by name, and
 * copy can derive a variant.
 */
data class StartOptions(
        val serverEndpoint: String? = null,
        val trackingConsent: SNAnalyticsTrackingLevel? = null,
        val userId: String? = null,
        val configurations: Map<String, Any>? = null,
        val domainId: String? = null,
        val domainName: String? = null,
        val authTokenProvider: ISNAnalyticsAuthTokenProvider? = null,
        val instanceURL: String? = null,
        val host: String? = null,
        val sendTo: String? = null,
        val appSysId: String? = null,
        val instanceName: String? = null,
        val instanceId: String? = null,
        val jSessionId: String? = null
)
