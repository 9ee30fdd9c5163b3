package com.zennetec.sdk.properties

import com.zennetec.sdk.rest.responces.AppseeConsentRequirements

/**
 * Represents the analytics properties for the application.
 *
 * This data class holds various configurations related to application analytics, including
 * whether these features are enabled, endpoint and authentication details,
 * video recording settings, and user consent requirements.
 *
 */
data class AnalyticsProperties(
    @h9.c("AnalyticsEnabled") val isAnalyticsEnabled: Boolean? = false,
    @h9.c("PerformanceMonitoringEnabled") val performanceMonitoringEnabled: Boolean? = true,
    @h9.c("EndpointUrl") val endpointUrl: String? = null,
    @h9.c("ApiKey") val apiKey: String? = null,
    @h9.c("ApiAuth") val apiAuth: String? = null,
    @h9.c("InstanceId") val instanceId: String? = null,
    @h9.c("VideoSettings") val videoSettings: List<VideoSettings>? = null,
    @h9.c("ConsentSettings") val consentSettings: AppseeConsentRequirements? = null,
    @h9.c("SendTo") val sendTo: String? = null,
    @h9.c("ApplicationSysId") val applicationSysId: String? = null,
)
