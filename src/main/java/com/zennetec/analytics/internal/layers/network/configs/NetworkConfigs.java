/*
 * Holds one process-wide set of networking and analytics settings, with one field per setting, and
 * answers queries about them. A JSON configuration passed to updateConfig is validated for a
 * session id and kept as the base document. From it, prefixed array keys are parsed into named
 * sections of per-key value lists, and an entry list is built. All scalar fields are then reloaded
 * from it. applyOverride later picks a section and layers suffix-matched keys over a working copy,
 * restoring the previous override's keys first. Before any update, every field holds the defaults
 * from loadConfig.
 */
package com.zennetec.analytics.internal.layers.network.configs;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.layers.network.ConfigEntry;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.CounterRegistry;
import com.zennetec.analytics.internal.utils.DataLevel;
import com.zennetec.analytics.internal.utils.DurationTimer;
import com.zennetec.analytics.internal.utils.FileUtils;
import com.zennetec.analytics.internal.utils.JsonUtils;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.internal.utils.UploadPolicy;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkConfigs {
    /**
     * Lazily created singleton, guarded by the class monitor through getInstance and
     * resetInstance.
     */
    private static NetworkConfigs instance;
    private static final String DEFAULT_KEY = "";
    public static final String DEFAULT_TOKEN = "";
    private static final int MAX_TIMEOUT_MILLIS = 10000;
    private static final int MAX_EVENTS_LIMIT = 1000;
    /**
     * These limits are the fallbacks loadConfig uses when maxFileBytes (1048576 bytes), retryDelay
     * (10 ms) and interval (1000 ms) are absent from the JSON.
     */
    private static final long MAX_FILE_BYTES_LIMIT = 1048576; // 1MB
    private static final long MIN_RETRY_MILLIS = 10;
    private static final long TICK_MILLIS = 1000;
    public static final String DEFAULT_NAME = "";
    static final String DEFAULT_HOST = "";
    static final String DEFAULT_SCOPE = "";

    /**
     * Fallback for maxCacheBytes when the configuration omits it: 102400 bytes.
     */
    private final int initialCacheBytes = 102400;
    private int batchLimit = 200;
    /**
     * Guards the base config, the merged copy, changedKeys and sections, so that a full update and
     * an override never interleave.
     */
    private final Object lock = new Object();
    /**
     * Base keys that the current override replaced in mergedConfig, kept so that the next override
     * or update can undo exactly those keys.
     */
    private final ArrayList<String> changedKeys = new ArrayList<>();
    /**
     * Maps a section name to a map from data key to its accumulated values. A value is the raw
     * string, or a Class object for the few keys that addValue resolves.
     */
    private final HashMap<String, HashMap<String, List<Object>>> sections = new HashMap<>();
    /**
     * Shared timing counter from CounterRegistry. applyOverride starts and stops it, and
     * updateConfig logs its average and resets it.
     */
    private final DurationTimer timer;

    /**
     * config is the document last given to updateConfig, and mergedConfig is its working copy that
     * overrides rewrite. Both stay null until the first update.
     */
    private volatile JSONObject config;
    private volatile JSONObject mergedConfig;
    /**
     * Value map of the selected section, read without the lock by getConfigValues. It is volatile
     * so that readers see the latest selection.
     */
    private volatile HashMap<String, List<Object>> currentSection;
    /**
     * Null until the first updateConfig, then replaced by a fresh list on each update.
     */
    private List<ConfigEntry> entries;
    private String sessionId;
    private String label;
    private UploadPolicy uploadPolicy;
    private EnumSet<DataLevel> dataLevels;

    private int timeout, delayMillis, maxUploadBytes, maxAttempts, priority, maxQueueSize, maxRecords, maxEvents,
            pageSize, sessionTimeoutMillis, threadCount, queueSize, retryCount, levelFilter, color, batchSize, maxEntries;
    private long maxCacheBytes, maxFileBytes, retryDelay, interval;
    private double sampleRate, threshold;
    private boolean logged, configured, enabled, ready, debugMode, connected, reportEnabled, logEvents,
            networkAvailable, cacheEnabled, consented, initialized, lazyLoad, online, offlineMode, persistent, paused,
            active, compressed, updated, reportCrashes, secure, compact, autoFlush, borderVisible, canSend, forceSync,
            autoUpload, verbose, tracking, allowed, waitForIdle, bannerShown, updating, wasSent, valid, optOut,
            precheck, inForeground, dryRun, cloudEnabled, batchingEnabled, enableTracking, locked, rawMode,
            logPerformance, crashReporting, syncEnabled, dirty, flushOnExit;

    /**
     * Loading an empty JSONObject makes every opt call return its fallback, so all settings and
     * ConfigFlags hold their defaults before any update. The config fields stay null, which makes
     * applyOverride return at once and getConfigValues return null.
     */
    public NetworkConfigs() {
        timer = CounterRegistry.getInstance().getCounter(ConstantStrings.decodeString(""));
        loadConfig(new JSONObject());
    }

    private void setCloudEnabled(boolean e) { this.cloudEnabled = e; }
    private void setReportEnabled(boolean e) { this.reportEnabled = e; }
    private void setMaxRecords(int e) { this.maxRecords = e; }
    private void setSessionTimeoutMillis(int e) { this.sessionTimeoutMillis = e; }
    public static synchronized void resetInstance() { instance = null; }
    private void setBatchSize(int e) { this.batchSize = e; }
    private void setCacheEnabled(boolean e) { this.cacheEnabled = e; }
    private void setLocked(boolean e) { this.locked = e; }
    private void setInForeground(boolean e) { this.inForeground = e; }
    private void setUploadPolicy(UploadPolicy e) { this.uploadPolicy = e; }
    /**
     * Setters that also write a ConfigFlags entry keep that shared flag equal to this field on
     * every loadConfig pass.
     */
    private void setActive(boolean e) { this.active = e; ConfigFlags.IS_ACTIVE.setValue(e); }
    private void setDirty(boolean e) { this.dirty = e; }

    /**
     * Takes a random UUID's string form, strips the decoded separator text, logs the result at
     * level 2, and returns it. A new value is produced on every call.
     */
    public static String generateUuid() {
        String str = UUID.randomUUID().toString().replace(FileUtils.decode(""), "");
        AnalyticsLogger.logFormatted(2, ConstantStrings.decodeString(""), str);
        return str;
    }

    private void setQueueSize(int s) { this.queueSize = s; }
    private void setSynced(boolean e) { ConfigFlags.IS_SYNCED.setValue(e); }
    private void setThreadCount(int e) { this.threadCount = e; }
    private void setLazyLoad(boolean e) { this.lazyLoad = e; }
    private void setConnected(boolean e) { this.connected = e; ConfigFlags.IS_CONNECTED.setValue(e); }
    private void setDelayMillis(int e) { this.delayMillis = e; }
    private void setAutoUpload(boolean e) { this.autoUpload = e; }
    private void setCrashReporting(boolean e) { this.crashReporting = e; }

    /**
     * Data keys that match the listed names have their raw value resolved with Class.forName,
     * which also loads and initializes the class. If resolution fails, the raw string is kept and
     * the section, key and value are logged, so a bad class name never stops parsing. The value is
     * appended, so repeated keys accumulate in order.
     */
    private void addValue(String sectionKey, String dataKey, String rawValue) {
        Object finalVal = rawValue;
        if (dataKey.equals("") || dataKey.equals("") || dataKey.equals("")) {
            try {
                finalVal = Class.forName(rawValue);
            } catch (ClassNotFoundException e) {
                AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), rawValue, dataKey, sectionKey);
            }
        }
        getOrCreateValues(sectionKey, dataKey).add(finalVal);
    }

    private void setLevelFilter(int e) { this.levelFilter = e; }
    private void setUpdating(boolean u) { this.updating = u; }
    private void setOptOut(boolean e) { this.optOut = e; }
    private void setPageSize(int e) { this.pageSize = e; }
    private void setPersistent(boolean e) { this.persistent = e; }
    private void setAllowed(boolean e) { this.allowed = e; }
    private void setDryRun(boolean e) { this.dryRun = e; }
    private void setAutoFlush(boolean e) { this.autoFlush = e; }
    private void setReportCrashes(boolean e) { this.reportCrashes = e; }
    private void setCompact(boolean e) { this.compact = e; }
    private void setBannerShown(boolean e) { this.bannerShown = e; }
    private void setInitialized(boolean e) { this.initialized = e; }

    /**
     * Reads each setting from the given object with a fallback for missing or mistyped keys, then
     * stores it through its setter. It runs with an empty object at construction, with the base
     * config on update, and with mergedConfig after an override, so every pass rewrites all
     * fields. sessionId is not touched here.
     */
    private void loadConfig(JSONObject config){

        setTimeout(config.optInt(ConstantStrings.decodeString(""), 5000));
        setDelayMillis(config.optInt(FileUtils.decode(""), 2000));
        setLogged(config.optBoolean(ConstantStrings.decodeString(""), false));
        // The stored integer indexes ConfigState.values(). A number outside the enum's range
        // throws ArrayIndexOutOfBoundsException and stops the remaining assignments.
        setState(ConfigState.values()[config.optInt(FileUtils.decode(""), 0)]);
        setMaxCacheBytes(config.optLong(ConstantStrings.decodeString(""), initialCacheBytes));
        // Same ordinal lookup as the state; with no key, UploadPolicy constant at index 1 is used.
        setUploadPolicy(UploadPolicy.values()[config.optInt(FileUtils.decode(""), 1)]);
        // Read as a long bitmask and expanded by DataLevel.fromFlags; the default of 0 is passed
        // through as-is.
        setDataLevels(config.optLong(ConstantStrings.decodeString(""), 0));
        setConfigured(config.optBoolean(FileUtils.decode(""), false));
        setEnabled(config.optBoolean(ConstantStrings.decodeString(""), false));
        setReady(config.optBoolean(FileUtils.decode(""), false));
        setDebugMode(config.optBoolean(ConstantStrings.decodeString(""), true));
        setConnected(config.optBoolean(FileUtils.decode(""), true));
        setSynced(config.optBoolean(ConstantStrings.decodeString(""), false));
        setReportEnabled(config.optBoolean(FileUtils.decode(""), false));
        setLogEvents(config.optBoolean(ConstantStrings.decodeString(""), false));
        setNetworkAvailable(config.optBoolean(FileUtils.decode(""), false));
        setCacheEnabled(config.optBoolean(ConstantStrings.decodeString(""), false));
        setConsented(config.optBoolean(FileUtils.decode(""), false));
        setInitialized(config.optBoolean(ConstantStrings.decodeString(""), false));
        setLazyLoad(config.optBoolean(FileUtils.decode(""), false));
        setOnline(config.optBoolean(ConstantStrings.decodeString(""), false));
        setOfflineMode(config.optBoolean(FileUtils.decode(""), false));
        setPersistent(config.optBoolean(ConstantStrings.decodeString(""), true));
        setPaused(config.optBoolean(FileUtils.decode(""), true));
        setActive(config.optBoolean(ConstantStrings.decodeString(""), true));
        // Default is 50*1024*1024 = 52428800 bytes.
        setMaxUploadBytes(config.optInt("", 50*1024*1024));
        setMaxAttempts(config.optInt(FileUtils.decode(""), 0));
        setPriority(config.optInt(ConstantStrings.decodeString(""), 0));
        setMaxQueueSize(config.optInt(FileUtils.decode(""), 0));
        setMaxRecords(config.optInt(ConstantStrings.decodeString(""), 1000));
        setMaxEvents(config.optInt(FileUtils.decode(""), 1000));
        setSampleRate(config.optDouble(ConstantStrings.decodeString(""), 0.25));
        setCompressed(config.optBoolean(FileUtils.decode(""), false));
        setPageSize(config.optInt(ConstantStrings.decodeString(""), 2000));
        setSessionTimeoutMillis(config.optInt(FileUtils.decode(""), 60000));
        setUpdated(config.optBoolean(ConstantStrings.decodeString(""), false));
        setReportCrashes(config.optBoolean(FileUtils.decode(""), false));
        setLabel(config.optString(ConstantStrings.decodeString(""), ""));
        setSecure(config.optBoolean(FileUtils.decode(""), false));
        setCompact(config.optBoolean(ConstantStrings.decodeString(""), false));
        setAutoFlush(config.optBoolean(FileUtils.decode(""), true));
        setBorderVisible(config.optBoolean(ConstantStrings.decodeString(""), false));
        setCanSend(config.optBoolean(FileUtils.decode(""), false));
        setForceSync(config.optBoolean(ConstantStrings.decodeString(""), true));
        setAutoUpload(config.optBoolean(FileUtils.decode(""), true));
        setVerbose(config.optBoolean(ConstantStrings.decodeString(""), false));
        setTracking(config.optBoolean(FileUtils.decode(""), false));
        setAllowed(config.optBoolean(ConstantStrings.decodeString(""), true));
        setWaitForIdle(config.optBoolean(FileUtils.decode(""), false));
        setBannerShown(config.optBoolean(ConstantStrings.decodeString(""), true));
        setThreadCount(config.optInt("", 3));
        setQueueSize(config.optInt(FileUtils.decode(""), 0));
        setUpdating(config.optBoolean(ConstantStrings.decodeString(""), false));
        setWasSent(config.optBoolean(FileUtils.decode(""), false));
        setValid(config.optBoolean(ConstantStrings.decodeString(""), true));
        setOptOut(config.optBoolean(FileUtils.decode(""), false));
        setPrecheck(config.optBoolean(ConstantStrings.decodeString(""), false));
        setInForeground(config.optBoolean(FileUtils.decode(""), true));
        setDryRun(config.optBoolean(ConstantStrings.decodeString(""), false));
        setThreshold(config.optDouble(FileUtils.decode(""), 0.7));
        setCloudEnabled(config.optBoolean(ConstantStrings.decodeString(""), false));
        setRetryCount(config.optInt(FileUtils.decode(""), 5));
        setLevelFilter(config.optInt(ConstantStrings.decodeString(""), 0));
        // Stored as a plain 24-bit value; getOpaqueColor adds the top byte when read.
        setColor(config.optInt(FileUtils.decode(""), 0x191919));
        setBatchingEnabled(config.optBoolean(ConstantStrings.decodeString(""), true));
        setEnableTracking(config.optBoolean(FileUtils.decode(""), false));
        setLocked(config.optBoolean(ConstantStrings.decodeString(""), false));
        setRawMode(config.optBoolean(FileUtils.decode(""), true));
        setLogPerformance(config.optBoolean(ConstantStrings.decodeString(""), true));
        setCrashReporting(config.optBoolean(FileUtils.decode(""), true));
        setSyncEnabled(config.optBoolean(ConstantStrings.decodeString(""), true));
        setBatchSize(config.optInt(FileUtils.decode(""), 1000));
        setMaxEntries(config.optInt(ConstantStrings.decodeString(""), 10000));
        setMaxFileBytes(config.optLong(FileUtils.decode(""), MAX_FILE_BYTES_LIMIT));
        setRetryDelay(config.optLong(ConstantStrings.decodeString(""), MIN_RETRY_MILLIS));
        setInterval(config.optLong(FileUtils.decode(""), TICK_MILLIS));
        setDirty(config.optBoolean(ConstantStrings.decodeString(""), false));
        setFlushOnExit(config.optBoolean("", false));
    }
    private void setMaxEntries(int maxEntries) {
        this.maxEntries = maxEntries;
    }
    private void setMaxFileBytes(long maxFileBytes) {
        this.maxFileBytes = maxFileBytes;
    }

    private void setEnableTracking(boolean enableTracking) {
        this.enableTracking = enableTracking;
    }

    private void setMaxEvents(int maxEvents) {
        this.maxEvents = maxEvents;
    }
    private void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        ConfigFlags.IS_DEBUG.setValue(debugMode);
    }
    /**
     * Rebuilds sections from the base config only. It must run after config is assigned and before
     * any override picks a section. Each matching key holds an array of strings, and each string
     * is split into a data key and a value. The config key itself decides which section receives
     * them, through getOrCreateValues.
     */
    private void rebuildSections() {
        AnalyticsLogger.log(0, FileUtils.decode(""));
        // Clearing first drops sections that a previous configuration had and the new one lacks.
        sections.clear();
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Only keys with this prefix hold section arrays; all other keys are plain settings
            // for loadConfig.
            if (key.startsWith(ConstantStrings.decodeString(""))) {
                try {
                    JSONArray array = config.getJSONArray(key);
                    for (Object item : JsonUtils.toList(array)) {
                        String s = (String) item;
                        // Only the first two pieces are used. Any extra pieces after the second
                        // separator are ignored.
                        String[] parts = s.split(FileUtils.decode(""));
                        addValue(key, parts[0], parts[1]);
                    }
                } catch (Exception e) {
                    // An element that is not a String, or that splits into fewer than two pieces,
                    // throws here. That abandons the rest of this key's array, logs the key, and
                    // continues with the next key, so values added before the failure remain.
                    AnalyticsLogger2.logFormatted(e, ConstantStrings.decodeString(""), key);
                }
            }
        }
        // Selection returns to the base section on every rebuild, discarding any section an
        // earlier override picked. It is null when no key produced that section.
        currentSection = sections.get("");
        // Every named section inherits the default section's values it does not define itself
        if (sections.containsKey("")) {
            for (String sectionKey : sections.keySet()) {
                if (!sectionKey.equalsIgnoreCase("")) {
                    for (Map.Entry<String, List<Object>> entry : sections.get("").entrySet()) {
                        if (!sections.get(sectionKey).containsKey(entry.getKey())) {
                            // The base section's list object is stored, not copied, so a named
                            // section that inherits a key shares one list with the base, and
                            // appending to either changes both.
                            sections.get(sectionKey).put(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }
        }
        AnalyticsLogger.log(0, FileUtils.decode(""));
    }
    private void setLogEvents(boolean logEvents) {
        this.logEvents = logEvents;
    }
    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
        ConfigFlags.IS_ENABLED.setValue(enabled);
    }
    /**
     * A blank name or one with no parsed section falls back to the base name. The resolved name is
     * what gets logged, which shows when an override name was not found.
     */
    private void selectSection(String sectionName) {
        if (StringUtils2.isBlank(sectionName) || !sections.containsKey(sectionName)) {
            sectionName = "";
        }
        // If the base section was never created, this leaves currentSection null and
        // getConfigValues returns null for every key.
        currentSection = sections.get(sectionName);
        AnalyticsLogger.logFormatted(1, FileUtils.decode(""), sectionName);
    }
    private void setMaxUploadBytes(int maxUploadBytes) {
        this.maxUploadBytes = maxUploadBytes;
    }
    private void setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
    }
    private void setWasSent(boolean wasSent) {
        this.wasSent = wasSent;
    }

    private void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }
    private void setPrecheck(boolean isPrecheck) {
        this.precheck = isPrecheck;
    }
    private void setSecure(boolean secure) {
        this.secure = secure;
    }
    private void setConfigured(boolean configured) {
        this.configured = configured;
        ConfigFlags.IS_CONFIGURED.setValue(configured);
    }
    private void setOnline(boolean online) {
        this.online = online;
    }
    private void setRawMode(boolean rawMode) {
        this.rawMode = rawMode;
    }
    private void setConsented(boolean consented) {
        this.consented = consented;
    }
    private void setInterval(long millis) {
        this.interval = millis;
    }
    private void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }
    private void setTracking(boolean tracking) {
        this.tracking = tracking;
    }
    public void setUpdated(boolean isUpdated) {
        this.updated = isUpdated;
    }
    private void setForceSync(boolean forceSync) {
        this.forceSync= forceSync;
    }
    private void setReady(boolean ready) {
        this.ready = ready;
        ConfigFlags.IS_READY.setValue(ready);
    }
    private void setMaxCacheBytes(long maxCache) {
        this.maxCacheBytes = maxCache;
    }
    private void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }
    private void setBorderVisible(boolean isBorderVisible) {
        this.borderVisible = isBorderVisible;
    }

    private void setSampleRate(double sampleRate) { this.sampleRate = sampleRate; }
    private void setCanSend(boolean  canSend) {
        this.canSend= canSend;
    }
    private void setNetworkAvailable(boolean  networkAvailable) {
        this.networkAvailable= networkAvailable;
    }
    private void setValid(boolean  isValid) {
        this.valid= isValid;
    }

    private void setMaxQueueSize(int maxQueueSize) {
        this.maxQueueSize = maxQueueSize;
    }

    private void setMaxAttempts(int maxAttemts) {
        this.maxAttempts = maxAttemts;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. After resetInstance,
     * the next call builds a fresh one holding only defaults. The constructor is public, so
     * directly made instances are separate from this one.
     */
    public static synchronized NetworkConfigs getInstance() {
        if (instance == null) {
            instance = new NetworkConfigs();
        }
        return instance;
    }

    private void setRetryCount(int count) {
        this.retryCount = count;
    }

    /**
     * Replaces the whole set on every load rather than adding to it.
     */
    private void setDataLevels(long level) {
        dataLevels = DataLevel.fromFlags(level);
    }

    /**
     * No field keeps the state; it lives only in the shared ConfigFlags entry.
     */
    private void setState(ConfigState level) {
        ConfigFlags.CURRENT_STATE.setValue(level);
    }

    private void setFlushOnExit(boolean isFlushOnExit) {
        this.flushOnExit= isFlushOnExit;
    }

    private void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    private void setPriority(int priority) {
        this.priority = priority;
    }

    private void setLogged(boolean logged) {
        this.logged = logged;
        ConfigFlags.IS_LOGGED.setValue(logged);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private void setColor(int color) {
        this.color = color;
    }

    private void setBatchingEnabled(boolean enabled) {
        this.batchingEnabled = enabled;
    }

    private void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    private void setPaused(boolean paused) {
        this.paused = paused;
        ConfigFlags.IS_PAUSED.setValue(paused);
    }

    private void setWaitForIdle(boolean waitForIdle) {
        this.waitForIdle = waitForIdle;
    }

    private void setLogPerformance(boolean logPerformance) {
        this.logPerformance = logPerformance;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

    int getPageSize() {
        return pageSize;
    }

    boolean isNetworkAvailable() {
        return networkAvailable;
    }

    boolean isLocked() {
        return locked;
    }

    public boolean isUpdating() {
        return updating;
    }

    public String getSessionId() {
        return sessionId;
    }
    public int getMaxAttempts() {
        return maxAttempts;
    }

    public int getMaxEvents() {
        return maxEvents;
    }

    public boolean isReportCrashes() {
        return reportCrashes;
    }

    public boolean isBatchingEnabled() {
        return batchingEnabled;
    }

    int getDelayMillis() {
        return delayMillis;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isLazyLoad() {
        return lazyLoad;
    }

    /**
     * ORs 0xFF000000 into the stored value, filling the top byte. For example, the default
     * 0x191919 becomes 0xFF191919, which is negative as a Java int.
     */
    int getOpaqueColor() {
        return color | 0xFF000000;
    }

    public boolean isDryRun() {
        return dryRun;
    }

    /**
     * Full replacement of the configuration. The session id is checked and stored first, outside
     * the lock. Then the base document, working copy, sections, entries and every scalar field are
     * rebuilt together under the lock. Timing statistics are flushed last.
     */
    public void updateConfig(JSONObject newConfig) throws Exception {

        // The session field must be present, non-null and not equal to the decoded sentinel. If
        // any check fails, logAndThrow is called and no session id is recorded.
        if (!newConfig.has(FileUtils.decode("")) || newConfig.isNull(ConstantStrings.decodeString(""))
                || FileUtils.decode("").equals(newConfig.getString(ConstantStrings.decodeString("")))) {
            AnalyticsLogger2.logAndThrow(FileUtils.decode(""));
        } else {
            setSessionId(newConfig.getString(ConstantStrings.decodeString("")));
        }

        // The order matters. config must be set before rebuildSections, parseEntries and
        // loadConfig read it, and changedKeys must be emptied so the next override does not
        // restore keys from a document that has been replaced.
        synchronized (lock) {
            this.config = newConfig;
            // Overrides edit this copy, so the base document keeps the values needed for
            // restoring.
            this.mergedConfig = JsonUtils.copy(newConfig);
            changedKeys.clear();
            rebuildSections();
            parseEntries();
            // Loads from the base, not the merged copy, so settings from any earlier override are
            // discarded until applyOverride runs again.
            loadConfig(config);
        }

        // Runs after the lock is released, so it reports the override timings gathered since the
        // previous update.
        timer.logAverage();
        timer.reset();
    }

    public int getBatchLimit() {
        return batchLimit;
    }

    public int getQueueSize() {
        return queueSize;
    }

    boolean isEnableTracking() {
        return enableTracking;
    }

    boolean isAutoUpload() {
        return autoUpload;
    }

    boolean isLogEvents() {
        return logEvents;
    }


    /**
     * Switches to the section and the key overrides named by the argument. It does nothing before
     * the first updateConfig. Keys from the previous override are first restored from the base
     * config. Every base key ending in the formatted suffix then writes its value into
     * mergedConfig under the key's leading part, and all settings are reloaded from the merged
     * result.
     */
    public void applyOverride(String override) throws JSONException {
        synchronized (lock) {
            if (config == null) {
                return;
            }

            AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), override);
            timer.start();

            // An unknown or blank name selects the base section, yet the key scan below still runs
            // with that name.
            selectSection(override);

            // Restore the keys replaced by the previous override
            boolean wasEmpty = changedKeys.isEmpty();
            // Keys that exist in the base get their base value back, while keys that existed only
            // through an override are removed. This leaves mergedConfig equal to the base before
            // the new suffix is applied.
            for (String key : changedKeys) {
                if (config.has(key)) {
                    mergedConfig.put(key, config.get(key));
                } else {
                    mergedConfig.remove(key);
                }
            }
            changedKeys.clear();

            // The suffix is built from the override name, so only keys carrying that exact
            // formatted ending are taken.
            String suffix = String.format(FileUtils.decode(""), override);
            Iterator<String> keys = config.keys();
            while (keys.hasNext()) {
                String configKey = keys.next();
                if (configKey.endsWith(suffix)) {
                    // The base key is the text before the first separator. For a suffixed key this
                    // is the setting it replaces in mergedConfig.
                    String originalKey = configKey.split(ConstantStrings.decodeString(""))[0];
                    AnalyticsLogger.logFormatted(1, FileUtils.decode(""), originalKey, override);
                    changedKeys.add(originalKey);
                    mergedConfig.put(originalKey, config.get(configKey));
                }
            }

            // Reloads only when something changed now or was restored. For example, moving from an
            // override that changed two keys to one that matches none still reloads, which brings
            // back the base values, while two calls that both match nothing skip the reload.
            if (!wasEmpty || !changedKeys.isEmpty()) {
                loadConfig(mergedConfig);
            }

            timer.stop();
        }
    }
    /**
     * Rebuilds entries from an array in the base config. It runs during updateConfig under the
     * lock.
     */
    private void parseEntries() {
        JSONArray array = config.optJSONArray(ConstantStrings.decodeString(""));
        entries = new ArrayList<>();
        AnalyticsLogger.debugFormat(FileUtils.decode(""),
                ConstantStrings.decodeString(""), array);
        // A missing array leaves an empty list rather than null, so after any update getEntries is
        // never null.
        if (array == null) return;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            // Elements that are not JSON objects are skipped silently. Missing fields inside an
            // object become empty strings or a null array through the opt calls.
            if (obj == null) continue;
            entries.add(new ConfigEntry(
                    obj.optString(FileUtils.decode("")),
                    obj.optString(ConstantStrings.decodeString("")),
                    obj.optJSONArray(FileUtils.decode("")))
            );
        }
    }
    public boolean isWasSent() {
        return wasSent;
    }

    public int getMaxUploadBytes() {
        return maxUploadBytes;
    }
    public long getMaxCacheBytes() {
        return maxCacheBytes;
    }

    public UploadPolicy getUploadPolicy() {
        return uploadPolicy;
    }

    public boolean isInitialized() {
        return initialized;
    }

    boolean isPrecheck() {
        return precheck;
    }
    int getRetryCount() {
        return retryCount;
    }

    public boolean isLogged() {
        return logged;
    }

    boolean isCloudEnabled() {
        return cloudEnabled;
    }
    boolean isActive() {
        return active;
    }
    public int getMaxRecords() {
        return maxRecords;
    }

    public long getMaxFileBytes() {
        return maxFileBytes;
    }
    /**
     * Looks up a data key in the selected section, including values inherited from the base
     * section. It returns the stored list itself, and returns null when no section is selected or
     * the key is absent.
     */
    public List<Object> getConfigValues(String key) {
        if (currentSection != null) {
            return currentSection.get(key);
        }
        return null;
    }

    boolean isPersistent() {
        return persistent;
    }

    int getBatchSize() {
        return batchSize;
    }

    public double getSampleRate() {
        return sampleRate;
    }

    public int getMaxEntries() {
        return maxEntries;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isLogPerformance() {
        return logPerformance;
    }

    public double getThreshold() {
        return threshold;
    }

    public boolean isWaitForIdle() {
        return waitForIdle;
    }

    boolean isCanSend() {
        return canSend;
    }

    boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Boxes the primitive, so callers receive a Boolean object that is never null.
     */
    public Boolean getValid() {
        return valid;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isBannerShown() {
        return bannerShown;
    }

    public boolean isConfigured() {
        return configured;
    }

    boolean isInForeground() {
        return inForeground;
    }

    boolean isBorderVisible() {
        return borderVisible;
    }

    public boolean isPaused() {
        return paused;
    }

    boolean isEnabled() {
        return enabled;
    }

    public boolean isUpdated() {
        return updated;
    }

    boolean isAutoFlush() {
        return autoFlush;
    }

    public int getMaxQueueSize() {
        return maxQueueSize;
    }

    public boolean isFlushOnExit() {
        return flushOnExit;
    }

    boolean isOnline() {
        return online;
    }

    public int getTimeout() {
        return timeout;
    }

    boolean isOptOut() {
        return optOut;
    }

    public boolean isReady() {
        return ready;
    }

    boolean isCompact() {
        return compact;
    }

    public String getLabel() {
        return label;
    }

    public boolean isCompressed() {
        return compressed;
    }

    boolean isForceSync() {
        return forceSync;
    }

    boolean isAllowed() {
        return allowed;
    }

    int getLevelFilter() {
        return levelFilter;
    }

    public boolean isRawMode() {
        return rawMode;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public int getThreadCount() {
        return threadCount;
    }
    public boolean isReportEnabled() {
        return reportEnabled;
    }
    /**
     * Returns the list built by the last update, so callers share it. The value is null only
     * before the first updateConfig.
     */
    public List<ConfigEntry> getEntries() {
        return entries;
    }
    public boolean isTracking() {
        return tracking;
    }

    boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Package-private; updateConfig also sets it after validation, and loadConfig never resets it.
     */
    void setSessionId(String id) { this.sessionId = id; }

    boolean isCrashReporting() { return crashReporting; }
    public long getInterval() { return interval; }
    boolean isConsented() { return consented; }
    public EnumSet<DataLevel> getDataLevels() { return dataLevels; }
    public boolean isConnected() { return connected; }

    /**
     * Only exactly zero triggers the fallback; negative values are returned unchanged.
     */
    public int getSessionTimeoutMillis() {
        int timeoutMillis = this.sessionTimeoutMillis;
        // 0 means not configured; fall back to the default
        return timeoutMillis == 0 ? 60000 : timeoutMillis;
    }

    /**
     * Chooses the target section from the config key. A key containing the marker is split, and
     * its second piece names the section; any other key feeds the fixed default section. The
     * section map and the key's list are created on first use, and the same list is returned
     * afterwards so values accumulate. A key that contains the marker but has nothing after it
     * throws, which rebuildSections catches.
     */
    private List<Object> getOrCreateValues(String section, String rawPort) {

        String portSection;
        if (section.contains(FileUtils.decode(""))) {
            String key = ConstantStrings.decodeString("");
            String[] parts = section.split(key);
            portSection = parts[1];
        } else {
            portSection = "";
        }
        if (!sections.containsKey(portSection)) {
            sections.put(portSection,new HashMap<String, List<Object>>());
        }
        if (!sections.get(portSection).containsKey(rawPort)) {
            sections.get(portSection).put(rawPort,new ArrayList<Object>());
        }
        return sections.get(portSection).get(rawPort);
    }
}
