/*
 * Persists the SDK's state through a StoreBackedPreferences wrapped around a CacheStore and used
 * via the SharedPreferences interface. This covers user and client ids, tracking level, offline
 * config and sessions, log upload policies, metadata errors and a fallback hash. Every write is
 * synchronous: edit() followed by commit(). List-like data (offline sessions, metadata errors,
 * upload policies) is kept as one serialized JSON string per key, read whole, modified, and
 * written back whole. The methods for offline sessions, offline config, the fallback hash,
 * putStringOrRemove and the prefix scan hold the private lock during that cycle; the
 * metadata-error and upload-policy methods do not.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.constants.ConstantStrings;
import android.content.SharedPreferences;

import com.zennetec.analytics.SNAnalyticsTrackingLevel;
import com.zennetec.analytics.StoreBackedPreferences;
import com.zennetec.analytics.internal.layers.network.LogUploadMode;
import com.zennetec.analytics.internal.layers.network.Networker;
import com.zennetec.analytics.internal.layers.network.configs.ConfigPolicy;
import com.zennetec.analytics.internal.layers.store.CacheStore;
import com.zennetec.analytics.valk.AuthTokenRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PreferenceStore {
    public static final String analyticsName = "SNAnalytics";
    public static final String userIdKey = "SNAnalytics_UserId";
    private static final String clientIdKey = "SNAnalytics_ClientId";
    public static final String trackingConsentKey = "SNAnalytics_TrackingConsentEnum";

    private static final String logsUploadPoliciesKey = "SNAnalytics_LogsUploadPolicies";

    // Offline support
    private static final String offlineConfigKey = "SNAnalytics_OfflineConfig";
    private static final String offlineConfigPolicyKey = "SNAnalytics_OfflineConfigPolicy";
    private static final String offlineSessionsKey = "SNAnalytics_OfflineSessions";
    private static final String validFallbackHashKey = "SNAnalytics_ValidFallbackHash";

    private static final String metadataErrorsKey = "SNAnalytics_MetadataErrors";

    private StoreBackedPreferences preferences;
    /**
     * Guards read-modify-write sequences on this instance only; it does not coordinate with other
     * PreferenceStore instances over the same CacheStore.
     */
    private final Object lock = new Object();

    public PreferenceStore(CacheStore store) {
        this.preferences = new StoreBackedPreferences(store);
    }

    /**
     * StoreBackedPreferences is returned as SharedPreferences, so all access below goes through
     * the standard Editor/commit contract.
     */
    private SharedPreferences getPreferences() {
        return this.preferences;
    }

    /**
     * The argument is ignored, so every policy owner (str2) shares one JSON object under a single
     * key.
     */
    private String getLogsUploadPoliciesKey(String str) {
        return logsUploadPoliciesKey;
    }

    public boolean hasKey(String key) {
        return getPreferences().contains(key);
    }

    ///////////////////////////////////////////////////////////////////////////
    // region StringStore
    ///////////////////////////////////////////////////////////////////////////

    public String getKeyedValue(String key) {
        // The key is wrapped with a decoded prefix and suffix; storeKeyedValue uses the same
        // wrapping, and the two must stay identical or reads will miss stored values.
        return getPreferences().getString(ConstantStrings.decodeString("") + key + AuthTokenRegistry.decodeString(""), ConstantStrings.decodeString(""));
    }

    public void storeKeyedValue(String value, String key) {
        // Note the argument order: value comes first, then key.
        getPreferences().edit().putString(ConstantStrings.decodeString("") + key + AuthTokenRegistry.decodeString(""), value).commit();
    }

    public void putStringOrRemove(String str, String str2) {
        synchronized (this.lock) {
            SharedPreferences.Editor edit = getPreferences().edit();
            // A blank value deletes the key instead of storing it, so later reads fall back to
            // their default rather than returning whitespace.
            if (StringUtils2.isBlank(str2)) {
                edit.remove(str);
            } else {
                edit.putString(str, str2);
            }
            edit.commit();
        }
    }

    public boolean setTrackingLevel(SNAnalyticsTrackingLevel sNAnalyticsTrackingLevel) {
        // Stored as an ordinal, so reordering SNAnalyticsTrackingLevel constants changes the
        // meaning of values already saved.
        return getPreferences().edit().putInt(trackingConsentKey, sNAnalyticsTrackingLevel.ordinal()).commit();
    }

    public SNAnalyticsTrackingLevel getTrackingLevel() {
        SharedPreferences preferences = getPreferences();
        // With nothing stored, ordinal 0 (the first constant) is returned; a stored ordinal
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        return SNAnalyticsTrackingLevel.values()[preferences.getInt(trackingConsentKey, 0)];
    }

    public String getUserId() {
        // Returns null when no user id has ever been set.
        return getPreferences().getString(userIdKey, null);
    }

    public void setUserId(String str) {
        getPreferences().edit().putString(userIdKey, str).commit();
    }

    public void setClientId(String str) {
        getPreferences().edit().putString(clientIdKey, str).commit();
    }

    public String getClientId() {
        return getPreferences().getString(clientIdKey, ConstantStrings.decodeString(""));
    }

    public void setValidFallbackHash(String str) {
        synchronized (this.lock) {
            getPreferences().edit().putString(validFallbackHashKey, str).commit();
        }
    }

    /**
     * Returns null rather than an empty list when nothing is stored; every array element is cast
     * to JSONObject, so a non-object entry throws ClassCastException.
     */
    private ArrayList<Map<String, Object>> readMetadataErrors() throws JSONException {
        JSONArray metadataErrors = getMetadataErrors();
        if (metadataErrors == null) {
            return null;
        }
        ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
        for (int i = 0; i < metadataErrors.length(); i++) {
            arrayList.add(JsonUtils.toMap((JSONObject) metadataErrors.get(i)));
        }
        return arrayList;
    }

    public void clearMetadataErrors() {
        SharedPreferences preferences = getPreferences();
        AnalyticsLogger.log(1, AuthTokenRegistry.decodeString(""));
        preferences.edit().remove(metadataErrorsKey).commit();
    }

    public void addMetadataError(HashMap<String, Object> hashMap) throws JSONException {
        ArrayList<Map<String, Object>> readMetadataErrors = readMetadataErrors();
        if (readMetadataErrors == null) {
            readMetadataErrors = new ArrayList<>();
        }
        readMetadataErrors.add(hashMap);
        SharedPreferences preferences = getPreferences();
        AnalyticsLogger.log(1, AuthTokenRegistry.decodeString(""));
        // The whole list is rewritten; the read and this write are not under the lock, so
        // concurrent calls can drop one another's errors.
        preferences.edit().remove(metadataErrorsKey).putString(metadataErrorsKey, new JSONArray(readMetadataErrors).toString()).commit();
    }

    public String getValidFallbackHash() {
        String str;
        synchronized (this.lock) {
            str = getPreferences().getString(validFallbackHashKey, null);
        }
        return str;
    }

    ///////////////////////////////////////////////////////////////////////////
    // endRegion
    ///////////////////////////////////////////////////////////////////////////

    public void clearAll() {
        getPreferences().edit().clear().commit();
    }

    ///////////////////////////////////////////////////////////////////////////
    // region Offline Sessions
    ///////////////////////////////////////////////////////////////////////////

    public void addOfflineSession(JSONObject offlineSession) throws JSONException {
        // Read, append and write happen under one lock, so concurrent adds on this instance cannot
        // overwrite each other. For example, a stored [A] plus B becomes [A,B].
        synchronized (this.lock) {
            SharedPreferences preferences = getPreferences();

            String offlineSessionsStr = preferences.getString(offlineSessionsKey, null);

            JSONArray offlineSessions;
            if (offlineSessionsStr == null) {
                offlineSessions = new JSONArray();
            } else {
                offlineSessions = new JSONArray(offlineSessionsStr);
            }

            offlineSessions.put(offlineSession);

            preferences.edit().putString(offlineSessionsKey, offlineSessions.toString()).commit();

            // The full accumulated array is logged after every add, not just the new session.
            AnalyticsLogger.logFormatted(1, AuthTokenRegistry.decodeString(""), offlineSessions.toString());
        }
    }

    public Object getOfflineSessions() throws JSONException {
        synchronized (this.lock) {
            String offlineSessions = getPreferences().getString(offlineSessionsKey, null);
            // Returns null when nothing has been stored, otherwise a parsed JSONArray; a stored
            // string that is not valid JSON makes this throw JSONException.
            return offlineSessions == null ? null : new JSONArray(offlineSessions);
        }
    }

    public void clearOfflineSessions() {
        synchronized (this.lock) {
            SharedPreferences preferences = getPreferences();

            // Commits and logs only when sessions exist, so clearing an empty store is silent.
            if (preferences.contains(offlineSessionsKey)) {
                preferences.edit().remove(offlineSessionsKey).commit();
                AnalyticsLogger.log(1, ConstantStrings.decodeString(""));
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // endRegion
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // region JSON & Cache Management
    ///////////////////////////////////////////////////////////////////////////

    public void saveOfflineConfig(JSONObject config) {
        // A null config is ignored and leaves any previously saved config in place.
        if (config == null) {
            return;
        }

        synchronized (lock) {
            getPreferences()
                    .edit()
                    .putString(offlineConfigKey, config.toString())
                    .commit();
        }
    }

    // Get offline config, will be a JSONObject
    public JSONObject getOfflineConfig() {
        synchronized (lock) {
            String offlineConfig = getPreferences().getString(offlineConfigKey, null);

            if (offlineConfig != null) {
                try {
                    return new JSONObject(offlineConfig);
                } catch (JSONException e) {
                    // Unparsable stored JSON is logged locally only, because logError never
                    // reports remotely, and the method then falls through to return null.
                    AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));
                }
            }

            return null;
        }
    }

    // Save offline feature config policy
    public void setOfflineConfigPolicy(ConfigPolicy configPolicy) {
        synchronized (lock) {
            getPreferences()
                    .edit()
                    .putInt(offlineConfigPolicyKey, configPolicy.ordinal())
                    .commit();
        }
    }

    public void clearOfflineConfig() {
        synchronized (lock) {
            getPreferences()
                    .edit()
                    .remove(offlineConfigKey)
                    .commit();
        }
    }

    public ConfigPolicy getOfflineConfigPolicy() {
        synchronized (lock) {
            SharedPreferences preferences = getPreferences();

            // The contains check lets callers tell "never set" (null) apart from a stored policy.
            if (!preferences.contains(offlineConfigPolicyKey)) {
                return null;
            }

            int configPolicyOrdinal = preferences.getInt(offlineConfigPolicyKey, -1);

            // The stored ordinal is mapped back through ConfigPolicy.values(), so constant order
            // must stay fixed.
            return ConfigPolicy.values()[configPolicyOrdinal];
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // endRegion
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // region Collection Access Policies
    ///////////////////////////////////////////////////////////////////////////

    public HashMap<String, PersistedState> getPoliciesWithPrefix(String str) {
        HashMap<String, PersistedState> hashMap;
        synchronized (this.lock) {
            // Works on a snapshot of all entries and keeps those whose key starts with the given
            // prefix.
            Map<String, ?> all = getPreferences().getAll();
            hashMap = new HashMap<>();
            for (String str2 : all.keySet()) {
                if (str2.startsWith(str)) {
                    // The state object is built from the full key, and the entry's value,
                    // converted to a string, becomes its URL; the result map is keyed by that same
                    // full preference key.
                    PersistedState thirdPartyPersistedState = ThirdPartyRegistry.parseEntry(str2);
                    thirdPartyPersistedState.setUrl(all.get(str2).toString());
                    hashMap.put(str2, thirdPartyPersistedState);
                }

            }
        }
        return hashMap;
    }

    public void saveUploadPolicy(String str, LogUploadMode uploadMode, String str2) throws JSONException {
        SharedPreferences preferences = getPreferences();
        String logsUploadPoliciesKey = getLogsUploadPoliciesKey(str2);
        String string = preferences.getString(logsUploadPoliciesKey, null);
        // One JSON object maps each name (str) to a LogUploadMode ordinal; a missing blob starts a
        // new object.
        JSONObject jSONObject = string == null ? new JSONObject() : new JSONObject(string);

        // Replaces any existing mode stored for str.
        jSONObject.put(str, uploadMode.ordinal());

        preferences.edit().putString(logsUploadPoliciesKey, jSONObject.toString()).commit();

        AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), jSONObject.toString());
    }

    public void removeUploadPolicy(String str, String str2) throws JSONException {
        SharedPreferences preferences = getPreferences();
        String logsUploadPoliciesKey = getLogsUploadPoliciesKey(str2);
        String string = preferences.getString(logsUploadPoliciesKey, null);
        if (string != null) {
            JSONObject jSONObject = new JSONObject(string);
            // Removing an absent name is a no-op, but the object is still rewritten and the
            // removal is still logged.
            jSONObject.remove(str);
            preferences.edit().putString(logsUploadPoliciesKey, jSONObject.toString()).commit();
            AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), str);
        }
    }

    public boolean isUploadAllowed(String str, String str2) {
        int i;
        String string = getPreferences().getString(getLogsUploadPoliciesKey(str2), null);
        // This default, taken from Networker for the owner str2, applies when nothing is stored or
        // the stored JSON cannot be parsed.
        int ordinal = Networker.getDefaultUploadMode(str2).ordinal();
        if (string != null) {
            try {
                // optInt also falls back to the default when str has no entry or its value is not
                // numeric.
                i = new JSONObject(string).optInt(str, ordinal);
            } catch (JSONException e) {
                AnalyticsLogger2.logFormatted(e, AuthTokenRegistry.decodeString(""), str2, str);
                i = ordinal;
            }
        } else {
            i = ordinal;
        }
        // Only LogUploadMode.ALLOWED permits upload; any other stored or default mode yields
        // false.
        return i == LogUploadMode.ALLOWED.ordinal();
    }

    ///////////////////////////////////////////////////////////////////////////
    // endRegion
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // region Metadata errors
    ///////////////////////////////////////////////////////////////////////////

    public JSONArray getMetadataErrors() throws JSONException {
        SharedPreferences preferences = getPreferences();
        // Returns null when absent; otherwise the stored string is parsed, and malformed JSON
        // throws JSONException.
        if (!preferences.contains(metadataErrorsKey)) {
            return null;
        }
        return new JSONArray(preferences.getString(metadataErrorsKey, AuthTokenRegistry.decodeString("")));
    }

    // Decodes a string by XOR-ing its characters from the end, alternating 0x17 and 0x14.
    public static String decodeString(Object obj)
    {
        char[] chars = ((String) obj).toCharArray();

        // Walks from the last char backwards, and the mask a position gets depends on the string's
        // length. Length 4 gives index 3→0x17, 2→0x14, 1→0x17, 0→0x14; length 3 gives 2→0x17,
        // 1→0x14, 0→0x17.
        for (int i = chars.length - 1; i >= 0; i--)
        {
            chars[i] ^= 0x17;

            // This inner decrement, together with the loop's own, moves two positions per
            // iteration; the break stops odd lengths before the index goes below zero.
            i--;
            if (i < 0)
                break;

            chars[i] ^= 0x14;
        }

        return new String(chars);
    }

    ///////////////////////////////////////////////////////////////////////////
    // endRegion
    ///////////////////////////////////////////////////////////////////////////

}
