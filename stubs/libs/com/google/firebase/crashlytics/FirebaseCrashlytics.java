// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry here serves:
// keeps the logs, keys and non-fatal exceptions it is sent.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds logs, non-fatal exceptions, custom keys and the user id in memory for the getters to read
 * back, where Crashlytics uploads them in reports.
 */
public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId = "";
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {}

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable != null && collectionEnabled) exceptions.add(throwable);
    }

    public synchronized void log(String message) {
        if (collectionEnabled) logs.add(message);
    }

    public synchronized void setUserId(String identifier) { userId = identifier == null ? "" : identifier; }

    public synchronized void setCustomKey(String key, String value) { customKeys.put(key, value); }

    public void setCustomKey(String key, boolean value) { setCustomKey(key, Boolean.toString(value)); }

    public void setCustomKey(String key, int value) { setCustomKey(key, Integer.toString(value)); }

    public void setCustomKey(String key, long value) { setCustomKey(key, Long.toString(value)); }

    public void setCustomKey(String key, float value) { setCustomKey(key, Float.toString(value)); }

    public void setCustomKey(String key, double value) { setCustomKey(key, Double.toString(value)); }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }

    public synchronized void setCrashlyticsCollectionEnabled(Boolean enabled) { collectionEnabled = enabled == null || enabled; }

    /**
     * Always false in this stub, whereas Crashlytics tells whether the previous run crashed.
     */
    public boolean didCrashOnPreviousExecution() { return false; }

    public void sendUnsentReports() {}

    public synchronized void deleteUnsentReports() {
        logs.clear();
        exceptions.clear();
    }

    public synchronized List<String> getLogs() { return Collections.unmodifiableList(new ArrayList<>(logs)); }

    public synchronized List<Throwable> getRecordedExceptions() { return Collections.unmodifiableList(new ArrayList<>(exceptions)); }

    public synchronized Map<String, String> getCustomKeys() { return Collections.unmodifiableMap(new LinkedHashMap<>(customKeys)); }

    public synchronized String getUserId() { return userId; }
}
