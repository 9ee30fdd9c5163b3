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
    @com.google.gson.annotations.SerializedName("AnalyticsEnabled") val isAnalyticsEnabled: Boolean? = false,
    @com.google.gson.annotations.SerializedName("PerformanceMonitoringEnabled") val performanceMonitoringEnabled: Boolean? = true,
    @com.google.gson.annotations.SerializedName("EndpointUrl") val endpointUrl: String? = null,
    @com.google.gson.annotations.SerializedName("ApiKey") val apiKey: String? = null,
    @com.google.gson.annotations.SerializedName("ApiAuth") val apiAuth: String? = null,
    @com.google.gson.annotations.SerializedName("InstanceId") val instanceId: String? = null,
    @com.google.gson.annotations.SerializedName("VideoSettings") val videoSettings: List<VideoSettings>? = null,
    @com.google.gson.annotations.SerializedName("ConsentSettings") val consentSettings: AppseeConsentRequirements? = null,
    @com.google.gson.annotations.SerializedName("SendTo") val sendTo: String? = null,
    @com.google.gson.annotations.SerializedName("ApplicationSysId") val applicationSysId: String? = null,
)
