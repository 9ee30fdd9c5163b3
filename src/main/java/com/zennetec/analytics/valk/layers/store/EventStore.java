/*
 * Storage contract for one session: performance traces, EventRecord callbacks and EventDetails
 * records, each with add, read and clear methods, plus the session the store belongs to.
 */
package com.zennetec.analytics.valk.layers.store;

import com.zennetec.analytics.PerformanceTraceImpl;
import com.zennetec.analytics.valk.layers.EventDetails;
import com.zennetec.analytics.valk.layers.EventRecord;
import com.zennetec.analytics.valk.layers.lifecycle.session.Session;

import java.util.List;

public interface EventStore {
    void clearEvents();

    void clearCallbacks();

    List<PerformanceTraceImpl> getEvents();

    void addCallback(EventRecord callback);

    Session getSession();

    void removeCallback(EventRecord callback);

    void addEvent(PerformanceTraceImpl event);

    void addRecord(EventDetails record);

    void clearRecords();

    List<EventDetails> getRecords();
}
