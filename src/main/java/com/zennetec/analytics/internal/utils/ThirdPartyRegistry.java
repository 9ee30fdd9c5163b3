package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.constants.ConstantStrings;
import android.util.Log;

import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * Keeps generated or assigned ids of third party components, optionally persisted
 * in the session store of the current instance context.
 */
public final class ThirdPartyRegistry {

    private static ThirdPartyRegistry instance;
    private static final String TAG_PREFIX = "SNAnalytics_3p";

    private HashMap<String, PersistedState> entries = new HashMap<>();

    // Launched by getInstance
    private ThirdPartyRegistry() {
    }

    /**
     * @param entry entry string
     * @return parsed entry
     */
    public static PersistedState parseEntry(String entry) {

        PersistedState parsedEntry = new PersistedState();
        String withoutPrefix = entry.substring(15);
        int lastIndexOf = withoutPrefix.lastIndexOf(ConstantStrings.decodeString(""));
        parsedEntry.setSessionId(withoutPrefix.substring(0, lastIndexOf));
        String urlAndState = withoutPrefix.substring(lastIndexOf + 1);
        parsedEntry.setEnabled(urlAndState.charAt(1) == '1');
        parsedEntry.setOptedOut(urlAndState.charAt(3) == '1');

        return parsedEntry;
    }

    public synchronized static ThirdPartyRegistry getInstance() {

        if (instance == null) {
            instance = new ThirdPartyRegistry();
        }

        return instance;
    }

    private static String buildKey(String padded, boolean id, boolean persist) {

        return String.format(Locale.US, ConstantStrings.decodeString(""), TAG_PREFIX, padded, id ? 1 : 0, persist ? 1 : 0);
    }

    /**
     * Reloads the persisted entries from the current instance context, if there is one
     */
    void loadFromContext() {

        synchronized (entries) {
            entries.clear();
            LifecycleState state = SNAnalytics.getCurrInstanceContext();
            if (state == null) {
                return;
            }
            entries.putAll(state.getSessionStore().getPoliciesWithPrefix(TAG_PREFIX));
        }
    }

    /**
     * Get the id for a thirdParty component
     *
     * @param name    the name
     * @param persist allows persisting of this entry to persist for app restarts, etc.
     * @return the id generated for this thirdParty, or null on failure
     */
    public String getOrCreateId(final String name, boolean persist) {

        if (StringUtils2.isBlank(name)) {
            AnalyticsLogger.log(Log.DEBUG, ConstantStrings.decodeString(""));
            return null;
        }
        String padded = name.trim().toLowerCase();
        synchronized (entries) {
            String key = buildKey(padded, false, persist);
            if (!entries.containsKey(key)) {
                String url = UUID.randomUUID().toString().replace(ConstantStrings.decodeString(""), "");
                entries.put(key, new PersistedState(padded, url, false, persist));
                if (persist) {
                    LifecycleState state = SNAnalytics.getCurrInstanceContext();
                    if (state == null) {
                        AnalyticsLogger.log(Log.DEBUG, ConstantStrings.decodeString(""));
                        return null;
                    }
                    state.getSessionStore().putStringOrRemove(key, url);
                }
            }
            return entries.get(key).getUrl();
        }
    }

    /**
     * Sets the id for a third party library
     *
     * @param name    the name of customer's thirdparty library
     * @param id      the id this customer wants for this third party lib
     * @param persist whether the id is also written to the session store
     */
    public void putId(final String name, final String id, final boolean persist) {

        if (StringUtils2.isBlank(name)) {
            AnalyticsLogger.log(Log.DEBUG, ConstantStrings.decodeString(""));
            return;
        }
        String padded = name.trim().toLowerCase();
        synchronized (entries) {
            String key = buildKey(padded, true, persist);
            if (StringUtils2.isBlank(id)) {
                entries.remove(padded);
            } else {
                entries.put(padded, new PersistedState(padded, id, true, persist));
            }
            if (persist) {
                LifecycleState state = SNAnalytics.getCurrInstanceContext();
                if (state == null) {
                    AnalyticsLogger.log(Log.DEBUG, ConstantStrings.decodeString(""));
                    return;
                }
                state.getSessionStore().putStringOrRemove(key, id);
            }
        }
    }

    /**
     * Snapshot of thirdparty registrations
     *
     * @param reset replaces the entries and reloads them from the current instance context
     * @return the entries map as it was before the call
     */
    public HashMap<String, PersistedState> snapshotEntries(boolean reset) {

        HashMap<String, PersistedState> tmp = entries;
        if (reset) {
            synchronized (tmp) {
                entries = new HashMap<>();
                loadFromContext();
            }
        }

        return tmp;
    }

    /**
     * Clears the entries and reloads them from the current instance context
     */
    public void clearEntries() {

        synchronized (entries) {
            entries.clear();
            loadFromContext();
        }
    }
}
