/*
 * Holds one analytics event name together with its property map.
 */
package com.zennetec.sdk.analytics

data class AnalyticsStagingItem(
    val eventName: String,
    val properties: Map<String, Any>
)
