/*
 * Buffers analytics events in a concurrent queue until the enabled state is known, then either
 * sends them through AnalyticsFacade or drops them. Either way it stops queuing for good. There
 * are two flush triggers: onAnalyticsStateChanged flushes at once, and enqueueEvent flushes once
 * an event arrives more than one whole second after the first one. A flush only replays or clears
 * events when queueEnabled is still true, and each flush that gets past that check leaves it
 * false, so the queue is single-use.
 */
package com.zennetec.sdk.analytics

import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.time.TimeSource

class AnalyticsEventQueue2 @javax.inject.Inject constructor(private val appseeWrapper: AnalyticsFacade,
    private val appseePropertiesRepo: AnalyticsSettingsProvider,) {

    /**
     * This is set by the first accepted event and never reset, so all later timing is measured
     * from that first event.
     */
    private var firstEventTime: TimeSource.Monotonic.ValueTimeMark? = null

    private var queueEnabled = true
    private val eventQueue = ConcurrentLinkedQueue<AnalyticsStagingItem>()

    fun onAnalyticsStateChanged(isAnalyticsEnabled: Boolean) {
        flushQueue(isAnalyticsEnabled)
    }

    private fun flushQueue(isAnalyticsEnabled: Boolean) {
        timber.log.Timber.tag(AnalyticsEventQueue2::class.java.simpleName)
            .d("Analytics enabled: $isAnalyticsEnabled with queue size: ${eventQueue.size}")
        // After the one real flush, later state changes do nothing.
        if (!queueEnabled) return
        if (!isAnalyticsEnabled) {
            eventQueue.clear()
            queueEnabled = false
            timber.log.Timber.tag(AnalyticsEventQueue2::class.java.simpleName).d("Analytics not enabled. Clearing queue")
            return
        }
        while (eventQueue.isNotEmpty()) {
            // poll can still return null if another thread drained the queue between isNotEmpty
            // and poll, hence the null check.
            val item = eventQueue.poll()
            if (item != null) {
                appseeWrapper.addAnalyticsEventWithProperties(item.eventName, item.properties)
            }
            timber.log.Timber.tag(AnalyticsEventQueue2::class.java.simpleName)
                .d("Analytics Enabled. Sending queued event. Remaining events: ${eventQueue.size}")
        }
        queueEnabled = false
    }

    fun isQueueEnabled() = queueEnabled

    fun enqueueEvent(eventName: String, eventProperties: Map<String, Any>) {
        timber.log.Timber.tag(AnalyticsEventQueue2::class.java.simpleName).d(
            """Current time elapsed from first event ${firstEventTime?.let { it.elapsedNow().inWholeMilliseconds }}
                    Is Analytics Enabled: ${appseePropertiesRepo.isAnalyticsEnabled}
                    Is Queue enabled: $queueEnabled""",
        )
        // After a flush, events are dropped here instead of being queued.
        if (!queueEnabled) return
        eventQueue.add(AnalyticsStagingItem(eventName, eventProperties))
        if (firstEventTime == null) {
            firstEventTime = TimeSource.Monotonic.markNow()
        } else {
            checkTimestampToFlush()
        }
    }

    private fun checkTimestampToFlush() {
        // Seconds are truncated, so currentTime > 1 needs at least 2 s. An event at 1.9 s gives 1
        // and is only queued. One at 2.0 s gives 2 and flushes with the provider's current flag.
        // No timer drives this; only a later event does.
        val currentTime = firstEventTime?.let { it.elapsedNow().inWholeSeconds } ?: 0
        if (currentTime > 1) {
            flushQueue(appseePropertiesRepo.isAnalyticsEnabled)
        }
    }
}
