// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry here serves:
// a named trace: start and stop times, attributes and counters.
package com.google.firebase.perf.metrics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Times itself with System.nanoTime and keeps attributes and counters only in memory, where
 * Performance Monitoring sends them to its service.
 */
public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startNanos = -1;
    private long stopNanos = -1;

    public Trace(String name) { this.name = name; }

    public String getName() { return name; }

    public synchronized void start() {
        if (startNanos < 0) startNanos = System.nanoTime();
    }

    public synchronized void stop() {
        if (startNanos >= 0 && stopNanos < 0) stopNanos = System.nanoTime();
    }

    /** Milliseconds between start and stop (or now, while running); 0 before start. */
    public synchronized long getDurationMillis() {
        if (startNanos < 0) return 0;
        return ((stopNanos < 0 ? System.nanoTime() : stopNanos) - startNanos) / 1_000_000L;
    }

    public synchronized void putAttribute(String attribute, String value) { attributes.put(attribute, value); }

    public synchronized String getAttribute(String attribute) { return attributes.get(attribute); }

    public synchronized void removeAttribute(String attribute) { attributes.remove(attribute); }

    public synchronized Map<String, String> getAttributes() { return Collections.unmodifiableMap(new HashMap<>(attributes)); }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        Long current = metrics.get(metricName);
        metrics.put(metricName, (current == null ? 0L : current) + incrementBy);
    }

    public synchronized void putMetric(String metricName, long value) { metrics.put(metricName, value); }

    public synchronized long getLongMetric(String metricName) {
        Long v = metrics.get(metricName);
        return v == null ? 0L : v;
    }
}
