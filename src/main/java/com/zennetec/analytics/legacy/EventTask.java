/*
 * Deferred task that, on execute, wraps an event name, a data map and a source label in a
 * BroadcastEvent and posts it on AnalyticsSdk's broadcast bus. The map is held by reference, so
 * changes made before execute appear in the posted event.
 */
package com.zennetec.analytics.legacy;

import com.zennetec.analytics.internal.layers.api.broadcasts.BroadcastEvent;
import com.zennetec.analytics.internal.utils.SafeRunnable;

import java.util.Map;

final class EventTask extends SafeRunnable {

    final Map data;
    final String eventName;
    final String source;

    EventTask(String eventName, Map data, String source) {

        this.eventName = eventName;
        this.data = data;
        this.source = source;
    }

    @Override
    public void execute() {
        AnalyticsSdk.broadcastBus.post(new BroadcastEvent(eventName, data, source));
    }
}
