/*
 * EventStore kept in memory for one fixed session, using copy-on-write lists so readers can
 * iterate while other threads add. Getters return the live lists, so later adds and clears are
 * visible to earlier callers. Records take their target from a static lastCallback that every
 * instance shares.
 */
package com.zennetec.analytics.valk.layers.store;

import com.zennetec.analytics.PerformanceTraceImpl;
import com.zennetec.analytics.valk.layers.EventDetails;
import com.zennetec.analytics.valk.layers.EventRecord;
import com.zennetec.analytics.valk.layers.lifecycle.session.Session;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InMemoryEventStore implements EventStore {
    private final List<EventDetails> records;
    private final List<PerformanceTraceImpl> events;
    private final List<EventRecord> callbacks;

    private final Session session;

    /**
     * Static, so it holds the callback most recently added to any store, and neither
     * removeCallback nor clearCallbacks resets it.
     */
    public static EventRecord lastCallback = null;

    public InMemoryEventStore(Session session) {
        this.records = new CopyOnWriteArrayList<>();
        this.events = new CopyOnWriteArrayList<>();
        this.callbacks = new CopyOnWriteArrayList<>();
        this.session = session;
    }

    @Override
    public void clearEvents() {
        events.clear();
    }

    @Override
    public void clearCallbacks() {
        callbacks.clear();
    }

    @Override
    public List<PerformanceTraceImpl> getEvents() {
        return events;
    }

    @Override
    public void addCallback(EventRecord callback) {
        // The lock keeps the add and the lastCallback update together against addRecord on this
        // same instance; other instances use their own lock.
        synchronized (this) {
            callbacks.add(callback);
            lastCallback = callback;
        }
    }

    @Override
    public void removeCallback(EventRecord callback) {
        synchronized (this) {
            callbacks.remove(callback);
        }
    }

    @Override
    public void addEvent(PerformanceTraceImpl event) {
        synchronized (this) {
            events.add(event);
        }
    }

    public List<EventRecord> getCallbacks() {
        return callbacks;
    }

    // Records are tagged with the label of the most recently added callback.
    @Override
    public void addRecord(EventDetails record) {
        synchronized (this) {
            // A record added before any callback exists keeps its target unchanged. The label may
            // come from a callback that has since been removed or that belongs to another store.
            if (lastCallback != null) record.setTarget(lastCallback.getLabel());
            records.add(record);
        }
    }

    @Override
    public void clearRecords() {
        records.clear();
    }

    @Override
    public List<EventDetails> getRecords() {
        return records;
    }

    @Override
    public Session getSession() {
        return session;
    }
}
