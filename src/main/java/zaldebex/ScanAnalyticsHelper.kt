/*
 * Sends barcode scanning analytics: each helper posts one event whose single property uses the
 * event's own key string as key and the enum constant's name as value.
 */
package zaldebex

import barcode.ScanSource
import barcode.SelectionMode
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker

class ScanAnalyticsHelper {

    companion object {
        fun trackScanSource(
            appseeAnalyticsTracker: AppseeAnalyticsTracker,
            scanSource: ScanSource
        ) {
            val eventName = AppseeAnalyticsTracker.AnalyticsEvent.BARCODE_INPUT_TYPE
            appseeAnalyticsTracker.trackEvent(
                eventName.keyString,
                mapOf(eventName.keyString to scanSource.name)
            )
        }

        /**
         * Same shape as trackScanSource, for the selection mode instead of the scan source.
         */
        fun trackScanType(
            appseeAnalyticsTracker: AppseeAnalyticsTracker,
            scanType: SelectionMode
        ) {
            val eventName = AppseeAnalyticsTracker.AnalyticsEvent.BARCODE_TYPE
            appseeAnalyticsTracker.trackEvent(
                eventName.keyString,
                mapOf(eventName.keyString to scanType.name)
            )
        }
    }
}
