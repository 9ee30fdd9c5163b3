/*
 * Reports web-to-native calls made through a Cabrillo bridge as analytics events. Each event is
 * tagged with the bridge's environment type, a readable function name and the page URL. The bridge
 * is set later through setBridge and may be null.
 */
package app.attachment

import com.zennetec.cabrillo.CabrilloAnalytics
import com.zennetec.cabrillo.CabrilloBridge
import com.zennetec.cabrillo.CabrilloMessage
import com.zennetec.cabrillo.WebViewCabrilloConfig.EnvironmentType
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import javax.inject.Inject
import javax.inject.Provider

class CabrilloAnalyticsTracker @Inject constructor(private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>) : CabrilloAnalytics {
    private var bridge: CabrilloBridge? = null

    /**
     * Only UXF maps to the UXF name. LEGACY, a null bridge or any other type is reported as
     * legacy.
     */
    private fun environmentTypeName() =
        if (bridge?.getEnvironmentType() == EnvironmentType.UXF) AppseeAnalyticsTracker.EnvironmentName.UXF.value
        else AppseeAnalyticsTracker.EnvironmentName.LEGACY.value

    /**
     * Unlike environmentTypeName, a null bridge or an unmatched type yields UNKNOWN.
     */
    fun environmentType() = when (bridge?.getEnvironmentType()) {
        EnvironmentType.UXF -> AppseeAnalyticsTracker.WebPlatform.UXF
        EnvironmentType.LEGACY -> AppseeAnalyticsTracker.WebPlatform.MESP
        else -> AppseeAnalyticsTracker.WebPlatform.UNKNOWN
    }

    fun trackClose() {
        appseeAnalyticsTracker.get()?.trackEvent(AppseeAnalyticsTracker.EventName.MOBILE_WEB_CLOSE.value)
    }

    fun setBridge(bridge: CabrilloBridge?) {
        this.bridge = bridge
    }

    override fun trackMethod(action: String, requestPayload: CabrilloMessage, url: String) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        // For example, the action "bridge.openCamera" gives "Open Camera".
        val funcName = action.substringAfterLast(".").splitCamelCase()

        val map = linkedMapOf<String, String>()

        map[AppseeAnalyticsTracker.ScopeKey.CABRILLO_ENVIRONMENT_TYPE.value] = environmentTypeName()
        map[AppseeAnalyticsTracker.ScopeKey.CABRILLO_FUNCTION_NAME.value] = funcName
        map[AppseeAnalyticsTracker.ScopeKey.CABRILLO_URL.value] = url

        tracker.trackEvent(AppseeAnalyticsTracker.EventName.CABRILLO_WEB_TO_NATIVE_FUNCTION.value, map)
    }
}
