/*
 * SharedPreferences kept as one in-memory map, read lazily from a JSON file in the cache store and
 * rewritten whole on every commit. Reads go through values() under a shared lock. The editor
 * collects puts, removals and a clear flag, and commit applies them in that order, saves, then
 * notifies listeners outside the lock. String sets are written as JSON arrays and turned back into
 * sets on load.
 */
package com.zennetec.analytics;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.zennetec.analytics.internal.layers.store.CacheStore;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SharedPreferences kept as one JSON file in a cache store's directory, so that each SDK
 * instance's preferences live (and are removed) with its cache.
 */
public final class StoreBackedPreferences implements SharedPreferences {
    static final String FILE_NAME = "preferences.json";

    private final CacheStore store;
    private final Object lock = new Object();
    private final List<OnSharedPreferenceChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null until first read; once loaded it backs every getter and is changed in place by commit.
     */
    private Map<String, Object> values;

    public StoreBackedPreferences(CacheStore store) {
        this.store = store;
    }

    private Map<String, Object> values() {
        synchronized (lock) {
            // Loaded on first access, so constructing the object does not touch the file.
            if (values == null) {
                values = load();
            }
            return values;
        }
    }

    private Map<String, Object> load() {
        Map<String, Object> map = new HashMap<>();
        File file = store.resolveFile(FILE_NAME);
        // A missing file means nothing has been saved yet, giving an empty map.
        if (!file.exists()) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(CacheStore.readFileText(file));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                // Only sets are written as arrays, so every array read back becomes a Set<String>;
                // other values keep the types org.json gives them, such as Integer, Long, Double,
                // Boolean or String.
                if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    Set<String> set = new HashSet<>();
                    for (int i = 0; i < array.length(); i++) {
                        set.add(array.getString(i));
                    }
                    value = set;
                }
                map.put(key, value);
            }
        } catch (Exception e) {
            // Keys read before the failure stay in the map and later ones are lost; this partial
            // map is then used from here on.
            AnalyticsLogger2.logError(e, "");
        }
        return map;
    }

    private boolean save(Map<String, Object> map) {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                json.put(entry.getKey(), value instanceof Set ? new JSONArray((Set<?>) value) : value);
            }
            // Returns whether the store reported the write as done; commit passes this result
            // through.
            return store.writeString(json.toString(), FILE_NAME);
        } catch (JSONException e) {
            AnalyticsLogger2.logError(e, "");
            return false;
        }
    }

    @Override
    public Map<String, ?> getAll() {
        synchronized (lock) {
            return new HashMap<>(values());
        }
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defValue;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        Object value = get(key);
        // A copy is returned, so callers can't change the stored set.
        return value instanceof Set ? new HashSet<>((Set<String>) value) : defValues;
    }

    @Override
    public int getInt(String key, int defValue) {
        Object value = get(key);
        // Any stored number is accepted, so a value saved by putLong or putFloat can be read here:
        // a saved 2.7 comes back as 2. Non-numbers give the default.
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        // Only a real Boolean counts; a stored string "true" gives the default.
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    @Override
    public boolean contains(String key) {
        synchronized (lock) {
            return values().containsKey(key);
        }
    }

    private Object get(String key) {
        synchronized (lock) {
            return values().get(key);
        }
    }

    @Override
    public Editor edit() {
        return new StoreEditor();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.remove(listener);
    }

    private final class StoreEditor implements Editor {
        private final Map<String, Object> changes = new HashMap<>();
        private final Set<String> removals = new HashSet<>();
        private boolean clear;

        /**
         * A null value records a removal and cancels any pending put for the key, and a non-null
         * value does the reverse, so the last call for a key wins.
         */
        private Editor put(String key, Object value) {
            synchronized (lock) {
                if (value == null) {
                    removals.add(key);
                    changes.remove(key);
                } else {
                    changes.put(key, value);
                    removals.remove(key);
                }
            }
            return this;
        }

        @Override
        public Editor putString(String key, @Nullable String value) {
            return put(key, value);
        }

        @Override
        public Editor putStringSet(String key, @Nullable Set<String> values) {
            // The set is copied at put time, so later changes by the caller don't reach the stored
            // value.
            return put(key, values == null ? null : new HashSet<>(values));
        }

        @Override
        public Editor putInt(String key, int value) {
            return put(key, value);
        }

        @Override
        public Editor putLong(String key, long value) {
            return put(key, value);
        }

        @Override
        public Editor putFloat(String key, float value) {
            return put(key, value);
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            return put(key, value);
        }

        @Override
        public Editor remove(String key) {
            return put(key, null);
        }

        @Override
        public Editor clear() {
            synchronized (lock) {
                clear = true;
            }
            return this;
        }

        @Override
        public boolean commit() {
            Set<String> changed = new HashSet<>();
            boolean saved;
            synchronized (lock) {
                Map<String, Object> map = values();
                // Clear runs first, then removals, then puts, so edit().clear().putInt("a", 1)
                // leaves only a.
                if (clear) {
                    changed.addAll(map.keySet());
                    map.clear();
                }
                for (String key : removals) {
                    // Removing an absent key reports no change.
                    if (map.remove(key) != null) {
                        changed.add(key);
                    }
                }
                map.putAll(changes);
                // Every put key counts as changed, even when its value equals the old one.
                changed.addAll(changes.keySet());
                // The map is already changed in memory here, so the new values stay readable even
                // when the save fails.
                saved = save(map);
            }
            // Listeners are called after the lock is released, on the committing thread, once per
            // changed key.
            for (String key : changed) {
                for (OnSharedPreferenceChangeListener listener : listeners) {
                    listener.onSharedPreferenceChanged(StoreBackedPreferences.this, key);
                }
            }
            return saved;
        }

        @Override
        public void apply() {
            // Runs the same synchronous commit on the caller's thread and drops its result.
            commit();
        }
    }
}
