/*
 * Keeps a configuration copy on the device and, based on a stored ConfigPolicy, decides whether a
 * session uses that saved copy or an encrypted asset read from the store. applyOfflineConfig
 * consumes a server configuration: it restores tracked sessions, records a valid hash, and saves
 * or clears the offline copy along with its policy. resolveConfig later reads that policy back,
 * picks a source and returns a ConfigPayload. Either source is accepted only when its meta block
 * matches AnalyticsSdk.logPrefix and three values from Clock, as checked by isValidMetaConfig. The
 * asset must also pass the stored-hash check.
 */
package com.zennetec.analytics.internal.layers.network.configs;

import com.zennetec.analytics.constants.ConstantStrings;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.store.StoreRecord;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.CipherUtils;
import com.zennetec.analytics.internal.utils.Clock;
import com.zennetec.analytics.internal.utils.JsonUtils;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.legacy.AnalyticsSdk;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages fetching configuration from the mobile device rather than over the network.
 */
public final class OfflineConfigManager {

    /**
     * These keys are read from and written into configuration JSON. The saved offline copy wraps
     * its data under META and CONFIGURATION.
     */
    private static final String SERVER_VALID_HASH = "ServerValidHash";
    private static final String OFFLINE_CONFIGURATION_POLICY = "OfflineConfigurationPolicy";
    private static final String OFFLINE_OVERRIDE = "OfflineOverride";
    private static final String CONFIGURATION = "configuration";
    private static final String META = "meta";
    private static final String OFFLINE_CONFIGURATION_HASH = "OfflineConfigurationHash";
    private static final String TRACKED_OFFLINE_SESSIONS = "TrackedOfflineSessions";


    /**
     * Returned by loadConfigHash when the asset cannot be read, and used as the key of the
     * StoreRecord passed to deleteMatching.
     */
    public static final String EMPTY = "";

    /**
     * Decodes a string whose characters were XOR-ed with two alternating keys.
     */
    public static String decodeString(Object encoded) {
        // A non-String argument throws ClassCastException. The loop walks backwards from the last
        // character in steps of two: the character at index is XOR-ed with 0x42 and the one before
        // it with 0x45. For length 3, indices 2 and 0 use 0x42 and index 1 uses 0x45. The break
        // stops the loop once index 0 has been handled.
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int previous = index - 1;
            chars[index] = (char) (current ^ 0x42);
            if (previous < 0) {
                break;
            }
            index -= 2;
            chars[previous] = (char) (text.charAt(previous) ^ 0x45);
        }
        return new String(chars);
    }

    /**
     * Returns true only when all four meta strings equal the current values. A
     * NameNotFoundException from a Clock call is logged on its own. Any other failure, such as a
     * missing meta object or key, goes through the general handler. Both paths return false.
     */
    private static boolean isValidMetaConfig(JSONObject configuration) {
        try {
            JSONObject meta = configuration.getJSONObject(META);
            String packageName = meta.getString(ConstantStrings.decodeString(""));
            String version = meta.getString(ConstantStrings.decodeString(""));
            String versionCode = meta.getString(ConstantStrings.decodeString(""));
            String installer = meta.getString(ConstantStrings.decodeString(""));
            if (!packageName.equals(AnalyticsSdk.logPrefix) || !version.equals(Clock.getVersion()) || !versionCode
                    .equals(String.valueOf(Clock.getVersionCode())) || !installer.equals(Clock.getInstaller())) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException exception) {
            AnalyticsLogger.log(2, ConstantStrings.decodeString(""));
            return false;
        } catch (Exception exception) {
            AnalyticsLogger2.logError(exception, ConstantStrings.decodeString(""));
            return false;
        }
        return true;
    }

    /**
     * Copies two keys, one of them OFFLINE_CONFIGURATION_HASH, through JsonUtils.copyKeys, tags
     * the result with the source and appends it to the session store. The source is stored as its
     * ordinal, so reordering the ConfigSource constants changes the meaning of entries already
     * saved.
     */
    public static void storeOfflinePolicy(
            JSONObject response, ConfigSource configSource, LifecycleState state
    ) throws JSONException {
        JSONObject offline = JsonUtils
                .copyKeys(response, ConstantStrings.decodeString(""), OFFLINE_CONFIGURATION_HASH);
        offline.put(ConstantStrings.decodeString(""), configSource.ordinal());
        state.getSessionStore().addOfflineSession(offline);
    }

    /**
     * The steps run in this order: restore tracked sessions, record the server hash, wipe the
     * stores when active, then apply the policy. Any exception is logged with the active flag and
     * the configuration, and it skips all the steps that remain.
     */
    public static void applyOfflineConfig(
            boolean isActive, JSONObject configuration, LifecycleState state
    ) {
        try {
            if (configuration.has(TRACKED_OFFLINE_SESSIONS)) {
                restoreTrackedSessions(configuration.getJSONObject(TRACKED_OFFLINE_SESSIONS), state);
            }
            if (configuration.has(SERVER_VALID_HASH)) {
                state.getSessionStore().setValidFallbackHash(configuration.getString(SERVER_VALID_HASH));
            }
            if (isActive) {
                // The wipe happens before the policy block, so any offline copy saved below is
                // written after the clearing.
                state.getSessionStore().clearAll();
                state.getStore().deleteMatching(new StoreRecord(EMPTY, null));
            }
            if (configuration.has(OFFLINE_CONFIGURATION_POLICY)) {
                // The policy arrives as an ordinal index. A value outside ConfigPolicy's range
                // throws ArrayIndexOutOfBoundsException, which the catch below logs, and the
                // stored policy is left unchanged.
                ConfigPolicy offlineConfigPolicy =
                        ConfigPolicy.values()[configuration.getInt(OFFLINE_CONFIGURATION_POLICY)];
                if (configuration.has(OFFLINE_OVERRIDE)) {
                    // The override object is merged with the configuration, and its key is then
                    // removed from the result, so the saved copy holds the merged values without a
                    // nested override.
                    configuration = JsonUtils.merge(configuration, configuration.getJSONObject(OFFLINE_OVERRIDE));
                    configuration.remove(OFFLINE_OVERRIDE);
                }
                // REQUIRED and PREFERRED save a copy wrapped with meta, while DEFAULT and CLEAR
                // drop any saved copy. The policy itself is stored afterwards, whichever branch
                // ran.
                switch (offlineConfigPolicy) {
                    case REQUIRED:
                    case PREFERRED: {
                        state.getSessionStore().saveOfflineConfig(buildOfflineMeta(configuration));
                        break;
                    }
                    case DEFAULT:
                    case CLEAR: {
                        state.getSessionStore().clearOfflineConfig();
                        break;
                    }
                }
                state.getSessionStore().setOfflineConfigPolicy(offlineConfigPolicy);
            }
        } catch (Exception e) {
            AnalyticsLogger2.logFormatted(e, ConstantStrings.decodeString(""), isActive,
                    configuration.toString());
        }
    }

    /**
     * Reads the asset, decrypts it, and returns a decoded prefix joined to the hex digest that
     * StringUtils2 produces with a limit of 32. An unreadable asset returns EMPTY, while a
     * decryption or digest failure is logged and returns null, so callers must handle both
     * results.
     */
    public static String loadConfigHash(LifecycleState lifecycle) {
        byte[] encData;
        try {
            encData = lifecycle.getStore().readAssetBytes();
        } catch (IOException io) {
            return EMPTY;
        }
        try {
            String configStr = decryptConfig(encData, lifecycle);
            String configHash =
                    StringUtils2.truncatedDigestHex(configStr, 32);
            return ConstantStrings.decodeString("").concat(configHash);
        } catch (Exception e) {
            AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));
        }
        return null;
    }

    /**
     * Returns the decrypted asset as JSON only when it is non-empty, the stored server hash is
     * absent or equals currentHash, and its meta matches the app. A missing asset or a failed
     * check is logged and returns null. Malformed JSON or a decryption failure is thrown to the
     * caller.
     */
    private static JSONObject fetchValidatedConfig(String currentHash, LifecycleState state) throws
            Exception {
        AnalyticsLogger.log(0, ConstantStrings.decodeString(""));
        byte[] cryptoBytes;
        try {
            cryptoBytes = state.getStore().readAssetBytes();
        } catch (IOException io) {
            AnalyticsLogger.log(0, ConstantStrings.decodeString(""));
            return null;
        }
        JSONObject cachedConfig = new JSONObject(decryptConfig(cryptoBytes, state));
        if (cachedConfig.length() == 0) {
            AnalyticsLogger.log(0, ConstantStrings.decodeString(""));
            return null;
        }
        String serverHash = state.getSessionStore().getValidFallbackHash();
        // A null stored hash skips the comparison, so before any server hash has been recorded the
        // asset is judged by its meta alone.
        if (serverHash != null && !serverHash.equals(currentHash)) {
            AnalyticsLogger.log(0, ConstantStrings.decodeString(""));
            return null;
        } else if (!isValidMetaConfig(cachedConfig)) {
            AnalyticsLogger.log(0, ConstantStrings.decodeString(""));
            return null;
        }
        return cachedConfig;
    }

    /**
     * The source is chosen by the stored policy, with DEFAULT used when none is stored. The
     * payload carries currentHash under a decoded key along with its source. The method returns
     * null when no acceptable configuration exists.
     */
    public static ConfigPayload resolveConfig(
            String currentHash, JSONObject remoteConfig, LifecycleState state) throws Exception {
        ConfigPolicy configPolicy = state.getSessionStore().getOfflineConfigPolicy();
        if (configPolicy == null) {
            configPolicy = ConfigPolicy.DEFAULT;
        }
        JSONObject configuration;
        ConfigSource configSource;
        switch (configPolicy) {
            case PREFERRED:
            case REQUIRED: {
                AnalyticsLogger.log(0, ConstantStrings.decodeString(""));
                JSONObject offlineConfig = state.getSessionStore().getOfflineConfig();
                // REQUIRED returns null when there is no saved copy or when the copy's meta fails.
                // PREFERRED, in either of those cases, falls through into the DEFAULT branch and
                // tries the asset.
                if ((offlineConfig == null) && (configPolicy == ConfigPolicy.REQUIRED)) {
                    AnalyticsLogger.log(0, ConstantStrings.decodeString(""));
                    return null;
                }
                if (offlineConfig != null) {
                    if (isValidMetaConfig(offlineConfig)) {
                        configuration = offlineConfig.getJSONObject(CONFIGURATION);
                        configSource = ConfigSource.CACHE;
                        break;
                    } else if (configPolicy == ConfigPolicy.REQUIRED) {
                        AnalyticsLogger.log(0, ConstantStrings.decodeString(""));
                        return null;
                    }
                }
                // DO NOT ADD BREAK HERE
            }
            case DEFAULT: {
                JSONObject validatedConfig =
                        fetchValidatedConfig(remoteConfig.optString(OFFLINE_CONFIGURATION_HASH), state);
                if (validatedConfig == null) {
                    return null;
                }
                configuration = validatedConfig.getJSONObject(CONFIGURATION);
                // Only the asset path adds the state's token; a cached copy is returned without
                // it.
                configuration.put(ConstantStrings.decodeString(""), state.getToken());
                configSource = ConfigSource.REMOTE;
                break;
            }
            // Reached for CLEAR or any other policy, none of which yields a configuration.
            default: {
                AnalyticsLogger.log(0, ConstantStrings.decodeString(""));
                return null;
            }
        }
        // Both sources get currentHash added here, just before the payload is built.
        configuration.put(ConstantStrings.decodeString(""), "".concat(currentHash));
        return new ConfigPayload(configuration, configSource);
    }

    /**
     * Each key is a store id whose value holds a boolean flag. A false flag removes the id's
     * matching entries, and a true flag writes the accompanying string under that id. A missing
     * flag or string throws JSONException, which ends the loop and aborts the rest of
     * applyOfflineConfig.
     */
    private static void restoreTrackedSessions(JSONObject tracked, LifecycleState state)
            throws JSONException {
        Iterator<String> ids = tracked.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            JSONObject values = tracked.getJSONObject(id);
            AnalyticsLogger.logFormatted(1,
                    ConstantStrings.decodeString(""), id, values.toString());
            id = "".concat(id);
            if (!values.getBoolean(ConstantStrings.decodeString(""))) {
                state.getStore().removeMatching(id, null);
            } else {
                String offlineEvents = values.getString(ConstantStrings.decodeString(""));
                state.getStore().writeString(offlineEvents, id);
            }
        }
    }

    /**
     * Builds the shape that isValidMetaConfig and resolveConfig read back: META holds
     * AnalyticsSdk.logPrefix and three Clock values, and CONFIGURATION holds what copyKeys keeps
     * from four named keys. A NameNotFoundException from Clock propagates up to
     * applyOfflineConfig's catch.
     */
    private static JSONObject buildOfflineMeta(JSONObject configuration)
            throws JSONException, PackageManager.NameNotFoundException {
        JSONObject meta = new JSONObject();
        meta.put(ConstantStrings.decodeString(""), AnalyticsSdk.logPrefix);
        meta.put(ConstantStrings.decodeString(""), Clock.getInstaller());
        meta.put(ConstantStrings.decodeString(""), Clock.getVersion());
        meta.put(ConstantStrings.decodeString(""), Clock.getVersionCode());
        configuration = JsonUtils.copyKeys(configuration, OFFLINE_CONFIGURATION_POLICY,
                TRACKED_OFFLINE_SESSIONS, SERVER_VALID_HASH, ConstantStrings.decodeString(""));
        JSONObject offlineMeta = new JSONObject();
        offlineMeta.put(META, meta);
        offlineMeta.put(CONFIGURATION, configuration);
        return offlineMeta;
    }

    /**
     * An empty byte array returns a decoded constant without touching the cipher. Otherwise the
     * bytes are Base64-decoded first, then decrypted with the config key, then read as UTF-8, so
     * the stored asset must be Base64 text of the ciphertext.
     */
    private static String decryptConfig(byte[] cryptoBytes, LifecycleState state) throws Exception {
        if (cryptoBytes.length == 0) {
            return ConstantStrings.decodeString("");
        }
        cryptoBytes = Base64.decode(cryptoBytes, Base64.NO_WRAP);
        cryptoBytes = CipherUtils.decrypt(cryptoBytes, state.getConfig().key);
        return new String(cryptoBytes, StandardCharsets.UTF_8);
    }

}
