/*
 * Timed trace with a key, a type and string properties. The first constructor stamps the start
 * with Clock.now() and leaves the duration at -1 until end() fills it, while the second takes
 * start, duration and properties as given. end() posts a PerformanceEvent on the static bus set by
 * attach, when one is set. Property access is synchronized on the trace.
 */
package com.zennetec.analytics;

import androidx.annotation.NonNull;

import com.zennetec.analytics.internal.layers.detection.performance.PerformanceEvent;
import com.zennetec.analytics.internal.utils.Clock;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A performance trace: started when created (or given its start and duration), posted as a
 * {@link PerformanceEvent} on the bus attached at session start when it ends.
 */
public final class PerformanceTraceImpl implements PerformanceTrace {

    private static volatile EventBus bus;

    private final String key;
    private final String type;
    private final long startTime;
    /**
     * -1 marks a trace that has not ended; end() relies on it so that it runs only once.
     */
    private long duration = -1;
    private final Map<String, String> properties = new HashMap<>();

    public PerformanceTraceImpl(String key, String type) {
        this.key = key;
        this.type = type;
        this.startTime = Clock.now();
    }

    public PerformanceTraceImpl(String key, String type, long startTime, long duration, Map<String, String> properties) {
        this.key = key;
        this.type = type;
        this.startTime = startTime;
        this.duration = duration;
        // A null map means no properties; entries are copied, so later changes to the caller's map
        // don't reach the trace.
        if (properties != null) {
            this.properties.putAll(properties);
        }
    }

    /** The bus that ended traces are posted on. */
    public static void attach(EventBus eventBus) {
        bus = eventBus;
    }

    /** A duration can't be negative. */
    public static long normalizeDuration(long duration) {
        // Clamps negative values: a start of 150 and a now of 100 give 0 rather than -50.
        return Math.max(duration, 0L);
    }

    @Override
    public synchronized void setProperty(@NonNull String key, @NonNull String value) {
        properties.put(key, value);
    }

    @Override
    public synchronized void setProperties(@NonNull Map<String, String> attributes) {
        properties.putAll(attributes);
    }

    @Override
    public synchronized void removeProperty(@NonNull String key) {
        properties.remove(key);
    }

    @Override
    public void end() {
        synchronized (this) {
            // A trace that has already ended, or was built with a duration of 0 or more, returns
            // here, so it is never posted twice.
            if (duration >= 0) {
                return;
            }
            duration = normalizeDuration(Clock.now() - startTime);
        }
        // The bus is read once into a local, outside the lock; with no bus attached the duration
        // is still set but no event is posted.
        EventBus target = bus;
        if (target != null) {
            target.post(new PerformanceEvent(this));
        }
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public synchronized Map<String, String> getProperties() {
        return new HashMap<>(properties);
    }

    public synchronized JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("type", type);
        json.put("startTime", startTime);
        // Written as -1 while the trace has not ended.
        json.put("duration", duration);
        json.put("properties", new JSONObject(properties));
        return json;
    }
}
