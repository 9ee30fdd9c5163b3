/*
 * Keeps one process-wide map from names to DurationTimer objects, and getInstance creates it
 * lazily. getCounter returns the stored timer for a name or creates and stores one, so repeated
 * calls with one name share a timer. takeCounters returns the current map and, when asked, swaps
 * in an empty one. toJson turns such a map into a JSON object of averages.
 */
package com.zennetec.analytics.internal.utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CounterRegistry {
    private HashMap<String, DurationTimer> counters;
    private static CounterRegistry instance;

    private CounterRegistry() {
        counters = new HashMap<String, DurationTimer>();
    }


    public static synchronized CounterRegistry getInstance() {
        if (instance == null) {
            instance = new CounterRegistry();
        }

        return instance;
    }

    public static JSONObject toJson(HashMap<String, DurationTimer> counters) throws JSONException {
        JSONObject obj = new JSONObject();

        for (Map.Entry<String, DurationTimer> entry : counters.entrySet()) {
            int averageValue = entry.getValue().average();

            // Timers whose average is negative are left out, so the JSON holds only names with a
            // non-negative average.
            if (averageValue >= 0) {
                obj.put(entry.getKey(), averageValue);
            }
        }

        return obj;
    }

    public DurationTimer getCounter(String name) {
        DurationTimer durationTimer;

        synchronized (counters) {
            durationTimer = counters.get(name);

            if (durationTimer == null) {
                durationTimer = new DurationTimer(name);
                counters.put(name, durationTimer);
            }
        }

        return durationTimer;
    }

    public HashMap<String, DurationTimer> takeCounters(boolean evict) {
        // The old map itself is returned. With evict set, later getCounter calls fill a fresh map
        // while the caller keeps the old one.
        HashMap<String, DurationTimer> allCounters = counters;

        if (evict) {
            synchronized (allCounters) {
                counters = new HashMap<String, DurationTimer>();
            }
        }

        return allCounters;
    }

    public synchronized void clearCounters() {
        synchronized (counters) {
            counters.clear();
        }
    }

    public static String decode(Object input) {
        String encoded = (String) input;
        char[] result = new char[encoded.length()];

        // Walks from the last index down in steps of two, XORing the char at i with 93 and the
        // char before it with 59. For an odd length, index 0 takes 93 and the loop breaks.
        for (int i = encoded.length() - 1; i >= 0; i -= 2) {
            result[i] = (char) (encoded.charAt(i) ^ 93);

            if (i - 1 >= 0) {
                result[i - 1] = (char) (encoded.charAt(i - 1) ^ 59);
            } else {
                break;
            }
        }

        return (String) (new String(result));
    }
}
