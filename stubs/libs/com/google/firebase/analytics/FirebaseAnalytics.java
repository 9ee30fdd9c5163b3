// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here serves:
// keeps the events, user id and properties it is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps logged events, the user id and user properties in memory for reading back, where Firebase
 * Analytics sends them to its service; the context is ignored.
 */
public final class FirebaseAnalytics {
    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
        public static final String LOGIN = "login";
        public static final String SELECT_CONTENT = "select_content";
        public static final String SEARCH = "search";
        public static final String SHARE = "share";

        private Event() {}
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
        public static final String METHOD = "method";
        public static final String VALUE = "value";

        private Param() {}
    }

    /** One logged event: its name and parameters. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<LoggedEvent> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (collectionEnabled) events.add(new LoggedEvent(name, params == null ? new Bundle() : new Bundle(params)));
    }

    public synchronized void setUserId(String id) { userId = id; }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }

    /**
     * An empty body in this stub, so later events get no default parameters, unlike Firebase
     * Analytics, which adds them to each event.
     */
    public synchronized void setDefaultEventParameters(Bundle parameters) {}

    public synchronized void resetAnalyticsData() {
        events.clear();
        userProperties.clear();
        userId = null;
    }

    /** The events logged so far, oldest first. */
    public synchronized List<LoggedEvent> getLoggedEvents() { return Collections.unmodifiableList(new ArrayList<>(events)); }

    public synchronized String getUserId() { return userId; }

    public synchronized Map<String, String> getUserProperties() { return Collections.unmodifiableMap(new HashMap<>(userProperties)); }
}
