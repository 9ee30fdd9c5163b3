package com.zennetec.analytics.valk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the Valk pipeline: defaults, overridden by the configurations given at start.
 * Values are kept as strings, the way the server and the start options give them.
 */
public final class ValkConfig {

    private static final Map<String, Object> settings = new HashMap<>();

    static {
        reset();
    }

    private ValkConfig() {
    }

    /** A read-only view of the current settings. */
    public static synchronized Map<String, Object> getSettings() {
        return Collections.unmodifiableMap(new HashMap<>(settings));
    }

    /** Overrides settings; each value is kept as its string form. */
    public static synchronized void apply(Map<String, ?> overrides) {
        if (overrides == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : overrides.entrySet()) {
            if (entry.getValue() != null) {
                settings.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    /** Back to the defaults. */
    public static synchronized void reset() {
        settings.clear();
        // a session ends after 30 minutes, or after 5 minutes without activity
        settings.put("SessionTimeout", String.valueOf(30 * 60 * 1000L));
        settings.put("IdleTimeout", String.valueOf(5 * 60 * 1000L));
        // at most 10 MB of stored sessions
        settings.put("MaxDirectorySize", String.valueOf(10 * 1024 * 1024));
    }
}
