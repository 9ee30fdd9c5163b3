/*
 * Reports a bridge action together with its message payload and URL.
 */
package com.zennetec.cabrillo

interface CabrilloAnalytics {
    fun trackMethod(action: String, requestPayload: CabrilloMessage, url: String)
}
