package com.zennetec.sdk.properties;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.properties.obreLia.ObreLiaEntity;
import com.zennetec.sdk.utils.PreferenceStore;
import com.zennetec.storage.SharedPreferenceProvider;

import barcode.BarcodeDetectorType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.subjects.Subject;

import app.refresh3.RefreshPolicy;


/**
 * Persists server-driven feature and security settings in a named preference store. Each
 * PreferenceKey name is also its storage key, so renaming a constant drops the value already saved
 * under the old name.
 */
public class ServerPropertiesStore extends PreferenceStore {
    private static final String STORE_NAME = "ServerPropertiesPreferences";
    private static final String INSTANCE_UPGRADED_KEY = "instance_upgraded_key";
    private static final String CLIENT_VERSION = "7.0.0";

    private final RestClient serverApi;

    private final Subject<ChangedKeys> changesSubject;
    private final Gson gson;

    /**
     * Carries the keys whose write step reported a change during one sync pass. It is published on
     * changesSubject only when at least one key changed.
     */
    public static class ChangedKeys {
        public List<PreferenceKey> keys;

        public ChangedKeys(List<PreferenceKey> keys) {
            this.keys = keys;
        }
    }

    /**
     * Declaration order is the order syncAllProperties writes keys in, and so the order of
     * ChangedKeys.keys. Keys without a sync branch, such as the chat-properties JSON readers, are
     * still visited and report no change.
     */
    public enum PreferenceKey {
        LOCATION_MANUAL_TRACK_FREQUENCY,
        LOCATION_MANUAL_TRACK_PROXIMITY,
        LOCATION_ENABLED,
        LOCATION_ACTION_BASED_TRACK_ENABLED,
        LOCATION_MANUAL_TRACK_ENABLED,
        IMAGE_RECOGNITION_ENABLED,
        IMAGE_RECOGNITION_ANDROID_APP_ID,
        IMAGE_RECOGNITION_API_KEY,
        USER_IS_LOCATION_TRACKED,
        OFFLINE_IS_ENABLED,
        SCHEDULED_DOWNLOAD_IS_ENABLED,
        SCHEDULED_DOWNLOAD_FREQUENCY,
        SCHEDULED_DOWNLOAD_REMINDER_OFFSET,
        INCREMENTAL_OFFLINE_IS_ENABLED,
        POLLING_INTERVAL_IN_MINUTES,
        SECURITY_IS_PIN_CODE_REQUIRED,
        SECURITY_IS_BLOCK_ATTACHMENT_SHARING,
        SECURITY_IS_BLOCK_VIEWING_ATTACHMENTS_EXTERNALLY,
        IMAGE_ANNOTATION_ENABLED,
        SECURITY_IS_BLURRED_IN_BACKGROUND,
        SECURITY_IS_CLEARING_CLIPBOARD_IN_BACKGROUND,
        IS_NASS_LLM_ENABLED,
        SECURITY_IS_ALLOW_ROOTED_DEVICE,
        SECURITY_IS_ALLOW_DEVICE_WITHOUT_PIN,
        UI_IS_HIDE_APPLICATIONS_SCREEN_IMAGE,
        UI_WRITEBACK_SUBMIT_LABEL,
        UI_DOCUMENT_SUBMIT_LABEL,
        UI_NO_DATA_AVAILIBLE_LABEL,
        UI_IS_CHART_ACCESSIBILITY_REQUIRED,
        PAGINATION_INITIAL_WINDOW_SIZE,
        PAGINATION_WINDOW_SIZE,
        INSTANCE_ID,
        INSTANCE_CURRENT_SCRIPT_VERSION_FOUND,
        INSTANCE_NAME,
        INSTANCE_CURRENT_APP_VERSION,
        FILTER_SERVER_EXECUTION_ENABLED,
        CLIENT_SCRIPT_DEBUGGING_ENABLED,
        FORMATTING_DAY_PREFIX,
        FORMATTING_HOUR_PREFIX,
        FORMATTING_MINUTE_PREFIX,
        FORMATTING_DAYS_PREFIX,
        FORMATTING_HOURS_PREFIX,
        FORMATTING_MINUTES_PREFIX,
        FORMATTING_LOCALE_LANGUAGE_CODE,
        FORMATTING_LOCALE_COUNTRY_CODE,
        DEEPLINK_WHITELIST,
        CUSTOM_MAP_SHOW_SETTINGS,
        ATTACHMENT_ACCESS_ALLOWED_FOR_EXT_USERS,
        PERFORMANCE_MONITORING_ENABLE,
        DATA_METADATA_ENABLE,
        RESTART_MANUAL_LOCATION_TRACKING_ON_LOGIN,
        CALENDAR_PAGINATION_DEBOUNCE_MILLISECONDS,
        CALENDAR_MINIMUM_ITEM_COUNT,
        IS_CRITICAL_NOTIFICATIONS_FEATURE_ENABLED,
        IS_CRITICAL_NOTIFICATIONS_REPROMPT_ENABLED,
        IS_OFFLINE_DATA_DEDUPLICATION_ENABLED,
        IS_EXTEND_WEB_SESSION_ENABLED,
        DATA_VISUALIZATION_X_AXIS_THRESHOLD,
        IS_CAMERA_ZOOM_RATIO_ENABLED,
        IS_MAX_CAMERA_RESOLUTION_ENABLED,
        IS_SIDEBAR_ENABLED,
        BARCODE_DETECTOR_TYPE,
        TALREREN_BARCODE_DETECTOR_LICENSE_KEY,
        HANDLE_APP_LINK_WITH_INTENT,
        IS_OFFLINE_BYPASS_CACHE_ENABLED,
        IS_OFFLINE_SCRIPT_FILTERS_ENABLED,
        IS_GO_OFFLINE_AUTOMATICALLY_ENABLED,
        IS_REMOVE_EMBEDDED_FORM,
        MOBILE_CARDS_SHOW_SECONDS,
        ACTIVITY_STREAM_SHOW_SECONDS,
        RECORD_SCREEN_DETAILS_SHOW_SECONDS,
        USE_DEVICE_SETTINGS_FOR_DATE_TIME_FORMATS,
        EXTERNAL_SCAN_ENABLED,
        BARCODE_SCAN_CAMERA_TOGGLE,
        INSTANCE_MANAGEMENT_SETTING_FOR_SINGLE_INSTANCE_ENABLED,
        MOBILE_CHAT_PROPERTIES,
        STORE_FAILED_ATTACHMENTS_LOCALLY,
        FAILED_ATTACHMENTS_RETENTION_TIME,
        ATTACHMENT_MAX_FILE_SIZE,
        DISABLE_ZTA_BANNER,
        UNIVERSAL_LINKS_DEFAULT_DOCUMENT_ENABLED,
        IS_PUSH_ENABLED,
        IS_BACKGROUND_THEME_ENABLED,
    }

    @javax.inject.Inject
    ServerPropertiesStore(SharedPreferenceProvider sharedPreferenceProvider,
                          Subject<ChangedKeys> changesSubject,
                          RestClient serverApi,
                          String preferencesName,
                          Gson gson) {
        super(sharedPreferenceProvider, STORE_NAME, preferencesName);
        this.changesSubject = changesSubject;
        this.serverApi = serverApi;
        this.gson = gson;
    }

    /**
     * Only SECURITY_IS_ALLOW_DEVICE_WITHOUT_PIN is written on this path. Every other key waits for
     * syncProperties, so callers that need the full set must call it with the result.
     */
    public Single<ServerProperties> fetchServerProperties() {
        return serverApi.getServerProperties()
                .map(ServerPropertiesResponse::getServerProperties)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::syncAllowDeviceWithoutPin);
    }

    /**
     * Subscribers get one ChangedKeys per sync pass that changed something, never an empty list.
     * Single-key helpers such as syncInstanceAndAppVersion publish nothing.
     */
    public Observable<ChangedKeys> observeChanges() {
        return changesSubject;
    }

    /** Kept in memory by each full sync (getInstanceProperties). */
    private volatile InstanceProperties instanceProperties;

    /**
     * The preference writes run inside the returned value rather than at call time. Calling this
     * without subscribing writes nothing.
     */
    public Completable syncProperties(final ServerProperties serverProperties) {
        return Completable.fromAction(() -> syncAllProperties(serverProperties));
    }

    /**
     * Returns true when the stored value was added, changed or removed. The group helpers run
     * first and each returns null for keys it does not own, so a key must be handled by exactly
     * one of them or by the switch below. If two places handle the same key, the later one is
     * never reached.
     */
    private boolean syncProperty(final PreferenceKey key, final ServerProperties serverProperties) {
        if (key == null) {
            return false;
        }

        ServerProperties.NassProperties nassProperties = null;
        if (serverProperties != null && serverProperties.getNassProperties() != null) {
            nassProperties = serverProperties.getNassProperties();
        }

        // A null result means "not my key", while false means "my key, unchanged". Returning false
        // from a helper for a foreign key would cut the chain short.
        Boolean response = syncNassProperty(key, nassProperties);
        if (response != null) {
            return response;
        }

        ServerProperties.MobileChatProperties mobileChatProperties = null;
        if (serverProperties != null && serverProperties.getMobileChatProperties() != null) {
            mobileChatProperties = serverProperties.getMobileChatProperties();
        }

        response = syncMobileChatProperty(key, mobileChatProperties);
        if (response != null) {
            return response;
        }

        ServerProperties.SecurityProperties securityProperties = null;
        if (serverProperties != null && serverProperties.getSecurityProperties() != null) {
            securityProperties = serverProperties.getSecurityProperties();
        }

        response = syncSecurityProperties(key, securityProperties);
        if (response != null) {
            return response;
        }

        ServerProperties.UiProperties uiProperties = null;
        if (serverProperties != null && serverProperties.getUiProperties() != null) {
            uiProperties = serverProperties.getUiProperties();
        }

        response = syncUiProperties(key, uiProperties);
        if (response != null) {
            return response;
        }

        ServerProperties.FormattingProperties formattingProperties = null;
        if (serverProperties != null && serverProperties.getFormattingProperties() != null) {
            formattingProperties = serverProperties.getFormattingProperties();
        }

        response = syncFormattingProperty(key, formattingProperties);
        if (response != null) {
            return response;
        }

        ObreLiaEntity obreLia = null;
        if (serverProperties != null && serverProperties.getObreLia() != null) {
            obreLia = serverProperties.getObreLia();
        }

        response = syncMobileProperty(key, obreLia);
        if (response != null) {
            return response;
        }

        // A null serverProperties or a missing sub-object is treated like the server sending the
        // default. Booleans become false and numbers become their fallback, so a partial response
        // can clear values stored earlier.
        switch (key) {
            case LOCATION_ENABLED: {
                final boolean geolocationEnabled = serverProperties != null && serverProperties.getGeolocationProperties() != null && serverProperties.getGeolocationProperties().isEnabled();
                return putBoolean3(PreferenceKey.LOCATION_ENABLED.name(), geolocationEnabled);
            }
            case LOCATION_ACTION_BASED_TRACK_ENABLED: {
                // For this key and the next, a missing server value leaves the stored value
                // untouched and reports no change. That differs from LOCATION_ENABLED, which
                // overwrites with false.
                Boolean isLocationActionBasedTracked = serverProperties != null
                        && serverProperties.getGeolocationProperties() != null
                        && serverProperties.getGeolocationProperties().shouldShowActionBasedTracking() != null ? serverProperties.getGeolocationProperties().shouldShowActionBasedTracking() : null;
                return isLocationActionBasedTracked != null
                        ? putBoolean3(PreferenceKey.LOCATION_ACTION_BASED_TRACK_ENABLED.name(), isLocationActionBasedTracked)
                        : false;
            }
            case LOCATION_MANUAL_TRACK_ENABLED: {
                Boolean isLocationManualTracked = serverProperties != null
                        && serverProperties.getGeolocationProperties() != null
                        && serverProperties.getGeolocationProperties().shouldShowManualTracking() != null ? serverProperties.getGeolocationProperties().shouldShowManualTracking() : null;
                return isLocationManualTracked != null
                        ? putBoolean3(PreferenceKey.LOCATION_MANUAL_TRACK_ENABLED.name(), isLocationManualTracked)
                        : false;
            }
            case LOCATION_MANUAL_TRACK_FREQUENCY: {
                // A value of -1 removes the stored key, so the getters fall back to 60 and 100
                // rather than returning -1.
                final long frequency = serverProperties != null && serverProperties.getGeolocationProperties() != null ? serverProperties.getGeolocationProperties().getFrequency() : -1;
                return putLongOrRemove(PreferenceKey.LOCATION_MANUAL_TRACK_FREQUENCY.name(), frequency);
            }
            case LOCATION_MANUAL_TRACK_PROXIMITY: {
                final long proximity = serverProperties != null && serverProperties.getGeolocationProperties() != null ? serverProperties.getGeolocationProperties().getProximity() : -1;
                return putLongOrRemove(PreferenceKey.LOCATION_MANUAL_TRACK_PROXIMITY.name(), proximity);
            }
            case USER_IS_LOCATION_TRACKED: {
                final boolean isLocationTracked = serverProperties != null && serverProperties.getUserProperties() != null && serverProperties.getUserProperties().isGeolocationTracked();
                return putBoolean3(PreferenceKey.USER_IS_LOCATION_TRACKED.name(), isLocationTracked);
            }
            case BARCODE_SCAN_CAMERA_TOGGLE: {
                final boolean isCameraToggled = serverProperties != null && serverProperties.getUserProperties() != null && serverProperties.getUserProperties().isBarcodeScanCameraToggleEnabled();
                return putBoolean3(PreferenceKey.BARCODE_SCAN_CAMERA_TOGGLE.name(), isCameraToggled);
            }
            case OFFLINE_IS_ENABLED: {
                final boolean isOfflineEnabled = serverProperties != null && serverProperties.getOfflineProperties() != null && serverProperties.getOfflineProperties().isEnabled();
                return putBoolean3(PreferenceKey.OFFLINE_IS_ENABLED.name(), isOfflineEnabled);
            }
            case SCHEDULED_DOWNLOAD_IS_ENABLED: {
                final boolean scheduledDownloadEnabled = serverProperties != null && serverProperties.getOfflineProperties() != null && serverProperties.getOfflineProperties().isScheduledDownloadEnabled();
                return putBoolean3(PreferenceKey.SCHEDULED_DOWNLOAD_IS_ENABLED.name(), scheduledDownloadEnabled);
            }
            case SCHEDULED_DOWNLOAD_FREQUENCY: {
                // A value of 0 is stored, not removed, because putIntOrRemove removes only on -1.
                // On a fresh store, an absent server value still writes 0 and reports a change
                // once.
                final int frequency = serverProperties != null && serverProperties.getOfflineProperties() != null ? serverProperties.getOfflineProperties().getScheduledDownloadFrequency() : 0;
                return putIntOrRemove(PreferenceKey.SCHEDULED_DOWNLOAD_FREQUENCY.name(), frequency);
            }
            case SCHEDULED_DOWNLOAD_REMINDER_OFFSET: {
                final int reminderOffset = serverProperties != null && serverProperties.getOfflineProperties() != null ? serverProperties.getOfflineProperties().getScheduledDownloadReminderOffset() : 0;
                return putIntOrRemove(PreferenceKey.SCHEDULED_DOWNLOAD_REMINDER_OFFSET.name(), reminderOffset);
            }
            case IMAGE_RECOGNITION_ENABLED: {
                final boolean imageRecognitionEnabled = serverProperties != null && serverProperties.getImageRecognitionProperties() != null && serverProperties.getImageRecognitionProperties().isImageRecognitionEnabled();
                return putBoolean3(PreferenceKey.IMAGE_RECOGNITION_ENABLED.name(), imageRecognitionEnabled);
            }
            case IMAGE_RECOGNITION_ANDROID_APP_ID: {
                final String androidAppId = serverProperties != null && serverProperties.getImageRecognitionProperties() != null ? serverProperties.getImageRecognitionProperties().getAndroidAppId() : null;
                return putStringOrRemove(PreferenceKey.IMAGE_RECOGNITION_ANDROID_APP_ID.name(), androidAppId);
            }
            case IMAGE_RECOGNITION_API_KEY: {
                final String apiKey = serverProperties != null && serverProperties.getImageRecognitionProperties() != null ? serverProperties.getImageRecognitionProperties().getApiKey() : null;
                return putStringOrRemove(PreferenceKey.IMAGE_RECOGNITION_API_KEY.name(), apiKey);
            }
            case PAGINATION_INITIAL_WINDOW_SIZE: {
                final int paginationInitialWindowSize = serverProperties != null && serverProperties.getPaginationProperties() != null ? serverProperties.getPaginationProperties().getInitialWindowSize() : 0;
                return putIntOrRemove(PreferenceKey.PAGINATION_INITIAL_WINDOW_SIZE.name(), paginationInitialWindowSize);
            }
            case PAGINATION_WINDOW_SIZE: {
                final int paginationWindowSize = serverProperties != null && serverProperties.getPaginationProperties() != null ? serverProperties.getPaginationProperties().getWindowSize() : 0;
                return putIntOrRemove(PreferenceKey.PAGINATION_WINDOW_SIZE.name(), paginationWindowSize);
            }
            case INSTANCE_ID: {
                final String instanceId = serverProperties != null && serverProperties.getInstanceProperties() != null ? serverProperties.getInstanceProperties().getId() : null;
                return putStringOrRemove(PreferenceKey.INSTANCE_ID.name(), instanceId);
            }
            case INSTANCE_NAME: {
                final String instanceName = serverProperties != null && serverProperties.getInstanceProperties() != null ? serverProperties.getInstanceProperties().getName() : null;
                return putStringOrRemove(PreferenceKey.INSTANCE_NAME.name(), instanceName);
            }
            case INSTANCE_CURRENT_SCRIPT_VERSION_FOUND: {
                if (serverProperties != null && serverProperties.getInstanceProperties() != null && serverProperties.getInstanceProperties().getRequiredBundleScriptsAvailable() != null) {
                    return putBoolean3(PreferenceKey.INSTANCE_CURRENT_SCRIPT_VERSION_FOUND.name(), serverProperties.getInstanceProperties().getRequiredBundleScriptsAvailable());
                }
                // Without a server value this falls through to the app version
            }
            // Also reached by fall-through from INSTANCE_CURRENT_SCRIPT_VERSION_FOUND. In that
            // case the returned flag is the result of writing the app version.
            case INSTANCE_CURRENT_APP_VERSION: {
                // A null version removes the key, so getInstanceCurrentAppVersion then returns
                // CLIENT_VERSION.
                final String clientVersion = serverProperties != null && serverProperties.getClientVersionProperties() != null && serverProperties.getClientVersionProperties().getAndroidProperties() != null ? serverProperties.getClientVersionProperties().getAndroidProperties().getMinVersion() : null;
                return putStringOrRemove(PreferenceKey.INSTANCE_CURRENT_APP_VERSION.name(), clientVersion);
            }
            case FILTER_SERVER_EXECUTION_ENABLED: {
                final boolean serverExecutionEnabled = serverProperties != null && serverProperties.getFilterProperties() != null && serverProperties.getFilterProperties().getServerExecutionEnabled();
                return putBoolean3(PreferenceKey.FILTER_SERVER_EXECUTION_ENABLED.name(), serverExecutionEnabled);
            }
            case DEEPLINK_WHITELIST: {
                Set<String> whitelistedApps = serverProperties != null && serverProperties.getDeeplinkProperties() != null && serverProperties.getDeeplinkProperties().getWhitelistedApps() != null ? serverProperties.getDeeplinkProperties().getWhitelistedApps() : null;
                return putStringSetOrRemove(PreferenceKey.DEEPLINK_WHITELIST.name(), whitelistedApps);
            }
            case INCREMENTAL_OFFLINE_IS_ENABLED: {
                final boolean incrementalOfflineEnabled = serverProperties != null && serverProperties.getOfflineProperties() != null
                        && serverProperties.getOfflineProperties().getIncrementalProperties() != null
                        && serverProperties.getOfflineProperties().getIncrementalProperties().isIncrementalOfflineEnabled;
                return putBoolean3(PreferenceKey.INCREMENTAL_OFFLINE_IS_ENABLED.name(), incrementalOfflineEnabled);
            }
            case POLLING_INTERVAL_IN_MINUTES: {
                final int pollingIntervalInMinutes = serverProperties != null && serverProperties.getOfflineProperties() != null
                        && serverProperties.getOfflineProperties().getIncrementalProperties() != null
                        ? serverProperties.getOfflineProperties().getIncrementalProperties().pollingIntervalInMinutes : 0;
                return putIntOrRemove(PreferenceKey.POLLING_INTERVAL_IN_MINUTES.name(), pollingIntervalInMinutes);
            }
            case CUSTOM_MAP_SHOW_SETTINGS: {
                final boolean customMapShowSettings = serverProperties != null && serverProperties.getCustomMapProperties() != null && serverProperties.getCustomMapProperties().getShowSettings();
                return putBoolean3(PreferenceKey.CUSTOM_MAP_SHOW_SETTINGS.name(), customMapShowSettings);
            }
            case CLIENT_SCRIPT_DEBUGGING_ENABLED: {
                // With no scripting properties, the stored flag is kept and no change is reported.
                if (serverProperties != null) {
                    ServerProperties.ClientScriptingProperties scriptingProperties = serverProperties.getClientScriptingProperties();
                    if (scriptingProperties != null) {
                        return putBoolean3(PreferenceKey.CLIENT_SCRIPT_DEBUGGING_ENABLED.name(), scriptingProperties.getVeldaVexDebuggingEnabled());
}
                }
                return false;
            }
            case IMAGE_ANNOTATION_ENABLED: {
                // Defaults to true when the mobile properties are absent, matching the true
                // default in isImageAnnotationEnabled.
                final boolean imageAnnotationEnabled = serverProperties == null || serverProperties.getObreLia() == null || serverProperties.getObreLia().isImageAnnotationEnabled();
                return putBoolean3(PreferenceKey.IMAGE_ANNOTATION_ENABLED.name(), imageAnnotationEnabled);
            }
            case ATTACHMENT_MAX_FILE_SIZE: {
                // Falls back to 100, the same default getAttachmentMaxFileSize uses, so an absent
                // value and a stored fallback read the same.
                final int maxFileSize = serverProperties != null && serverProperties.getAttachmentProperties() != null ? serverProperties.getAttachmentProperties().attachmentMaxFileSize : 100;
                return putIntOrRemove(PreferenceKey.ATTACHMENT_MAX_FILE_SIZE.name(), maxFileSize);
            }
        }

        return false;
    }

    /**
     * Every key is visited even after an earlier write, so one pass can report many keys. The
     * single notification is sent only after all writes are queued.
     */
    private void syncAllProperties(final ServerProperties serverProperties) throws Throwable {
        instanceProperties = serverProperties != null ? serverProperties.getInstanceProperties() : null;
        List<PreferenceKey> keys = new ArrayList<>();
        for (PreferenceKey key : PreferenceKey.values()) {
            if (syncProperty(key, serverProperties)) {
                keys.add(key);
            }
        }

        if (keys.size() > 0) {
            changesSubject.onNext(new ChangedKeys(keys));
        }
    }

    /**
     * Used by fetchServerProperties so this one key is current before the full sync runs. Its
     * change flag is discarded and no notification is sent.
     */
    private void syncAllowDeviceWithoutPin(final ServerProperties serverProperties) throws Throwable {
        syncProperty(PreferenceKey.SECURITY_IS_ALLOW_DEVICE_WITHOUT_PIN, serverProperties);
    }

    public boolean isOfflineEnabled() {
        return preferences.getBoolean(PreferenceKey.OFFLINE_IS_ENABLED.name(), false);
    }

    public boolean isIncrementalOfflineEnabled() {
        return preferences.getBoolean(PreferenceKey.INCREMENTAL_OFFLINE_IS_ENABLED.name(), false);
    }

    public int getPollingIntervalInMinutes() {
        return preferences.getInt(PreferenceKey.POLLING_INTERVAL_IN_MINUTES.name(), 0);
    }

    public int getCalendarMinimumItemCount() {
        return preferences.getInt(PreferenceKey.CALENDAR_MINIMUM_ITEM_COUNT.name(), 0);
    }

    public boolean isScheduledDownloadEnabled() {
        return preferences.getBoolean(PreferenceKey.SCHEDULED_DOWNLOAD_IS_ENABLED.name(), false);
    }

    public int getScheduledDownloadReminderOffset() {
        return preferences.getInt(PreferenceKey.SCHEDULED_DOWNLOAD_REMINDER_OFFSET.name(), 0);
    }

    public int getPaginationInitialWindowSize() {
        return preferences.getInt(PreferenceKey.PAGINATION_INITIAL_WINDOW_SIZE.name(), 0);
    }

    public int getPaginationWindowSize() {
        return preferences.getInt(PreferenceKey.PAGINATION_WINDOW_SIZE.name(), 0);
    }

    public boolean isImageRecognitionEnabled() {
        return preferences.getBoolean(PreferenceKey.IMAGE_RECOGNITION_ENABLED.name(), false);
    }

    public String getImageRecognitionApiKey() {
        return preferences.getString(PreferenceKey.IMAGE_RECOGNITION_API_KEY.name(), null);
    }

    public boolean isImageAnnotationEnabled() {
        return preferences.getBoolean(PreferenceKey.IMAGE_ANNOTATION_ENABLED.name(), true);
    }

    /**
     * Writes when the key is absent, even if the value equals the false read default. This is why
     * a first sync reports every boolean key as changed. Later calls write only on a real change.
     */
    private boolean putBoolean3(String preferenceKey, Boolean newValue) {
        final boolean shouldStorePref = !preferences.contains(preferenceKey) || newValue != preferences.getBoolean(preferenceKey, false);
        if (shouldStorePref) {
            putBoolean(preferenceKey, newValue);
        }
        return shouldStorePref;
    }

    private boolean putIntOrRemove(String preferenceKey, int newValue) {
        // The -1 read default makes an absent key compare equal to -1. For example, with nothing
        // stored, -1 reports no change; 0 or 30 stores the value and reports a change; 30 over a
        // stored 30 reports none.
        final boolean shouldStorePref = newValue != preferences.getInt(preferenceKey, -1);
        if (shouldStorePref) {
            if (newValue == -1) {
                remove(preferenceKey);
            }
            else {
                putInt(preferenceKey, newValue);
            }
        }
        return shouldStorePref;
    }

    private boolean putLongOrRemove(String preferenceKey, Long newValue) {
        // Same -1 sentinel as putIntOrRemove, with newValue unboxed for the comparison and the
        // check. A -1 removes the key rather than storing it.
        final boolean shouldStorePref = newValue != preferences.getLong(preferenceKey, -1);
        if (shouldStorePref) {
            if (newValue == -1) {
                remove(preferenceKey);
            }
            else {
                putLong(preferenceKey, newValue);
            }
        }
        return shouldStorePref;
    }

    private boolean putStringOrRemove(String preferenceKey, String newValue) {
        // The stored value is read with an empty default, and both null and empty input remove the
        // key. As a result, getters with a null default cannot return an empty string that came
        // from here.
        final boolean shouldStorePref = !TextUtils.equals(preferences.getString(preferenceKey, ""), newValue);
        if (shouldStorePref) {
            if (TextUtils.isEmpty(newValue)) {
                remove(preferenceKey);
            }
            else {
                putString(preferenceKey, newValue);
            }
        }
        return shouldStorePref;
    }

    private boolean putStringSetOrRemove(String preferenceKey, Set<String> newValue) {
        // Both the equality test and the emptiness test are delegated, so what counts as "same" or
        // "empty" is decided there.
        final boolean shouldStorePref = !java.util.Objects.equals(preferences.getStringSet(preferenceKey, null), newValue);
        if (shouldStorePref) {
            if (newValue == null || newValue.isEmpty()) {
                remove(preferenceKey);
            }
            else {
                putStringSet(preferenceKey, newValue);
            }
        }
        return shouldStorePref;
    }

    /**
     * A null value removes the key and always reports a change. A non-null value goes through the
     * normal boolean change check.
     */
    private boolean putNullableBoolean(String preferenceKey , Boolean newValue ) {
        if (newValue == null) {
            remove(PreferenceKey.UI_IS_CHART_ACCESSIBILITY_REQUIRED.name());
            return true;
        }
        return putBoolean3(preferenceKey, newValue);
    }

    public boolean isLocationEnabled() {
        return preferences.getBoolean(PreferenceKey.LOCATION_ENABLED.name(), false);
    }

    public boolean isLocationActionBasedTrackEnabled() {
        return preferences.getBoolean(PreferenceKey.LOCATION_ACTION_BASED_TRACK_ENABLED.name(), false);
    }
    public boolean isLocationManualTrackEnabled() {
        return preferences.getBoolean(PreferenceKey.LOCATION_MANUAL_TRACK_ENABLED.name(), false);
    }

    public boolean isRestartManualLocationTrackingOnLogin() {
        return preferences.getBoolean(PreferenceKey.RESTART_MANUAL_LOCATION_TRACKING_ON_LOGIN.name(), false);
    }

    public long getLocationManualTrackFrequency() {
        return preferences.getLong(PreferenceKey.LOCATION_MANUAL_TRACK_FREQUENCY.name(), 60);
    }

    public long getLocationManualTrackProximity() {
        return preferences.getLong(PreferenceKey.LOCATION_MANUAL_TRACK_PROXIMITY.name(), 100);
    }

    public boolean isAttachmentAccessAllowedForExtUsers() {
        return preferences.getBoolean(PreferenceKey.ATTACHMENT_ACCESS_ALLOWED_FOR_EXT_USERS.name(), false);
    }

    public boolean isUserLocationTracked() {
        return preferences.getBoolean(PreferenceKey.USER_IS_LOCATION_TRACKED.name(), false);
    }

    public boolean setBarcodeScanCameraToggle(Boolean newValue) {
        return putBoolean3(PreferenceKey.BARCODE_SCAN_CAMERA_TOGGLE.name(), newValue);
    }

    public boolean isBarcodeScanCameraToggle() {
        return preferences.getBoolean(PreferenceKey.BARCODE_SCAN_CAMERA_TOGGLE.name(), false);
    }

    public String getInstanceId() {
        return preferences.getString(PreferenceKey.INSTANCE_ID.name(), null);
    }

    /** The instance properties of the last full sync; null before one in this process. */
    public InstanceProperties getInstanceProperties() {
        return instanceProperties;
    }

    /**
     * Three states: null when never stored or removed, otherwise the stored flag. Callers can tell
     * "unknown" from "false".
     */
    public Boolean getInstanceCurrentScriptVersionFound() {
        if (preferences.contains(PreferenceKey.INSTANCE_CURRENT_SCRIPT_VERSION_FOUND.name())) {
            return preferences.getBoolean(PreferenceKey.INSTANCE_CURRENT_SCRIPT_VERSION_FOUND.name(), false);
        }
        return null;
    }

    public String getInstanceName() {
        return preferences.getString(PreferenceKey.INSTANCE_NAME.name(), null);
    }

    /**
     * CLIENT_VERSION is returned only while no version is stored. Any stored string wins over it.
     */
    public String getInstanceCurrentAppVersion() {
        return preferences.getString(PreferenceKey.INSTANCE_CURRENT_APP_VERSION.name(), CLIENT_VERSION);
    }

    public boolean isFilterServerExecutionEnabled() {
        return preferences.getBoolean(PreferenceKey.FILTER_SERVER_EXECUTION_ENABLED.name(), false);
    }

    public boolean isClientScriptDebuggingEnabled() {
        return preferences.getBoolean(PreferenceKey.CLIENT_SCRIPT_DEBUGGING_ENABLED.name(), false);
    }

    public String getFormattingDayPrefix() {
        return preferences.getString(PreferenceKey.FORMATTING_DAY_PREFIX.name(), null);
    }

    public String getFormattingHourPrefix() {
        return preferences.getString(PreferenceKey.FORMATTING_HOUR_PREFIX.name(), null);
    }

    public String getFormattingMinutePrefix() {
        return preferences.getString(PreferenceKey.FORMATTING_MINUTE_PREFIX.name(), null);
    }

    public String getFormattingDaysPrefix() {
        return preferences.getString(PreferenceKey.FORMATTING_DAYS_PREFIX.name(), null);
    }

    public String getFormattingHoursPrefix() {
        return preferences.getString(PreferenceKey.FORMATTING_HOURS_PREFIX.name(), null);
    }

    public String getFormattingMinutesPrefix() {
        return preferences.getString(PreferenceKey.FORMATTING_MINUTES_PREFIX.name(), null);
    }

    public String getFormattingLocaleLanguageCode() {
        return preferences.getString(PreferenceKey.FORMATTING_LOCALE_LANGUAGE_CODE.name(), null);
    }

    public String getFormattingLocaleCountryCode() {
        return preferences.getString(PreferenceKey.FORMATTING_LOCALE_COUNTRY_CODE.name(), null);
    }

    public boolean isCustomMapShowSettings() {
        return preferences.getBoolean(PreferenceKey.CUSTOM_MAP_SHOW_SETTINGS.name(), false);
    }

    /**
     * Returns null when the key is absent, letting callers tell "no server value" from "disabled".
     */
    public Boolean getDataMetadataEnabled() {
        if (preferences.contains(PreferenceKey.DATA_METADATA_ENABLE.name())) {
            return preferences.getBoolean(PreferenceKey.DATA_METADATA_ENABLE.name(), false);
        }
        return null;
    }

    public boolean isPerformanceMonitoringEnabled() {
        return preferences.getBoolean(PreferenceKey.PERFORMANCE_MONITORING_ENABLE.name(), true);
    }

    public long getCalendarPaginationDebounceMilliseconds() {
        return preferences.getLong(PreferenceKey.CALENDAR_PAGINATION_DEBOUNCE_MILLISECONDS.name(), 0);
    }

    public Boolean isCriticalNotificationsFeatureEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_CRITICAL_NOTIFICATIONS_FEATURE_ENABLED.name(), false);
    }

    public Boolean isCriticalNotificationsRepromptEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_CRITICAL_NOTIFICATIONS_REPROMPT_ENABLED.name(), false);
    }

    /** The rows a list asks for per page: the server's pagination window. */
    public Integer getListLimit() {
        return getPaginationWindowSize();
    }

    /** The server's critical-notifications switch, which lets notifications bypass Do Not Disturb. */
    public boolean isNotificationPolicyEnabled() {
        return isCriticalNotificationsFeatureEnabled();
    }

    public boolean isOfflineDataDeduplicationEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_OFFLINE_DATA_DEDUPLICATION_ENABLED.name(), false);
    }

    public boolean isExtendWebSessionEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_EXTEND_WEB_SESSION_ENABLED.name(), true);
    }

    /** Whether a web page may re-authenticate and reload: the server's extend-web-session switch. */
    public boolean isReauthEnabled() {
        return isExtendWebSessionEnabled();
    }

    public Integer getDataVisualizationXAxisThreshold() {
        // Any stored value of -1 or below reads as null. The sync path never stores -1, because
        // putIntOrRemove removes on it.
        final int threshold = preferences.getInt(PreferenceKey.DATA_VISUALIZATION_X_AXIS_THRESHOLD.name(), -1);
        return threshold > -1 ? threshold : null;
    }

    public boolean isSidebarEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_SIDEBAR_ENABLED.name(), false);
    }

    public boolean isCameraZoomRatioEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_CAMERA_ZOOM_RATIO_ENABLED.name(), false);
    }

    public boolean isMaxCameraResolutionEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_MAX_CAMERA_RESOLUTION_ENABLED.name(), false);
    }

    public String getBarcodeDetectorType() { return preferences.getString(PreferenceKey.BARCODE_DETECTOR_TYPE.name(), BarcodeDetectorType.DEFAULT.name()); }

    public String getTalrerenBarcodeDetectorLicenseKey() { return preferences.getString(PreferenceKey.TALREREN_BARCODE_DETECTOR_LICENSE_KEY.name(),""); }

    public boolean isHandleAppLinkWithIntent() {
        return preferences.getBoolean(PreferenceKey.HANDLE_APP_LINK_WITH_INTENT.name(), false);
    }

    public boolean isOfflineBypassCacheEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_OFFLINE_BYPASS_CACHE_ENABLED.name(), true);
    }

    public boolean isOfflineScriptFiltersEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_OFFLINE_SCRIPT_FILTERS_ENABLED.name(), false);
    }

    public boolean isGoOfflineAutomaticallyEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_GO_OFFLINE_AUTOMATICALLY_ENABLED.name(), true);
    }

    public boolean isRemoveEmbeddedForm() {
        return preferences.getBoolean(PreferenceKey.IS_REMOVE_EMBEDDED_FORM.name(), false);
    }

    public boolean isUseDeviceSettingsForDateTimeFormats() {
        return preferences.getBoolean(PreferenceKey.USE_DEVICE_SETTINGS_FOR_DATE_TIME_FORMATS.name(), false);
    }
    public boolean isExternalScanEnabled() { return preferences.getBoolean(PreferenceKey.EXTERNAL_SCAN_ENABLED.name(), false); }

    public boolean isInstanceManagementSettingForSingleInstanceEnabled() {
        return preferences.getBoolean(PreferenceKey.INSTANCE_MANAGEMENT_SETTING_FOR_SINGLE_INSTANCE_ENABLED.name(), false);
    }

    /**
     * Reads the JSON copy saved by syncMobileChatProperty, not live server data. It is parsed anew
     * on every call and returns the first configuration whose id matches.
     */
    public ChatChannelConfiguration findChannelConfiguration(String sysId) {
        final ServerProperties.MobileChatProperties mobileChatProperties = loadMobileChatProperties();
        if (mobileChatProperties == null) {
            return null;
        }

        for (final ChatChannelConfiguration config : mobileChatProperties.getChannelConfigurations()) {
            if (config.getId().equals(sysId)) {
                return config;
            }
        }

        return null;
    }

    /**
     * With stored chat properties but no matching channel, this returns false and does not consult
     * the NASS flag.
     */
    public boolean isChatChannelEnabled(String sysId) {
        if (loadMobileChatProperties() == null) {
            // Fall back to NASS property when mobile_chat_properties is not present
            return readNassLlmEnabled();
        }
        final ChatChannelConfiguration chatChannelConfiguration = findChannelConfiguration(sysId);
        return chatChannelConfiguration != null && chatChannelConfiguration.getNassEnabled();
    }

    private boolean readNassLlmEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_NASS_LLM_ENABLED.name(), false);
    }

    /**
     * With stored chat properties, only the per-channel flags count. The NASS flag is used only
     * when no chat JSON is stored.
     */
    public boolean hasAnyChatChannelEnabled() {
        final ServerProperties.MobileChatProperties mobileChatProperties = loadMobileChatProperties();
        if (mobileChatProperties == null) {
            // Fall back to NASS property when mobile_chat_properties is not present
            return readNassLlmEnabled();
        }
        for (final ChatChannelConfiguration configuration : mobileChatProperties.getChannelConfigurations()) {
            if (configuration.getNassEnabled()) {
                return true;
            }
        }
        return false;
    }

    private ServerProperties.MobileChatProperties loadMobileChatProperties() {
        // A missing key yields null here. putStringOrRemove never stores an empty string, so an
        // empty value reaching the parser is not expected from the sync path.
        String mobileChatPropertiesJson = preferences.getString(PreferenceKey.MOBILE_CHAT_PROPERTIES.name(), null);

        if (mobileChatPropertiesJson == null) {
            return null;
        }

        return gson.fromJson(mobileChatPropertiesJson, ServerProperties.MobileChatProperties.class);
    }

    public boolean hasMobileChatProperties() {
        return loadMobileChatProperties() != null;
    }

    /**
     * Returns null for every key except IS_NASS_LLM_ENABLED, which passes control to the next
     * group helper.
     */
    private Boolean syncNassProperty(PreferenceKey key, ServerProperties.NassProperties nassProperties) {
        final boolean hasNassProperties = nassProperties != null;

        switch (key) {
            case IS_NASS_LLM_ENABLED: {
                final boolean nassEnabled = hasNassProperties
                    && nassProperties.getIsNassLlmEnabled();
                return putBoolean3(PreferenceKey.IS_NASS_LLM_ENABLED.name(), nassEnabled);
            }
            default:
                return null;
        }
    }

    private Boolean syncSecurityProperties(PreferenceKey key, ServerProperties.SecurityProperties securityProperties) {
        boolean hasSecurityProperties = true;
        Boolean updateSuccessful = null;
        // Missing security properties turn every security flag to false, and also turn off the
        // allow-without-pin flag below.
        if (securityProperties == null) {
            hasSecurityProperties = false;
        }

        switch (key) {
            case SECURITY_IS_PIN_CODE_REQUIRED:
                final boolean pinRequiredEnabled = hasSecurityProperties && securityProperties.isPinCodeRequired();
                updateSuccessful = putBoolean3(PreferenceKey.SECURITY_IS_PIN_CODE_REQUIRED.name(), pinRequiredEnabled);
                break;
            case SECURITY_IS_CLEARING_CLIPBOARD_IN_BACKGROUND:
                final boolean isClearingClipboardEnabled = hasSecurityProperties && securityProperties.isClearingClipboardInBackground();
                updateSuccessful = putBoolean3(PreferenceKey.SECURITY_IS_CLEARING_CLIPBOARD_IN_BACKGROUND.name(), isClearingClipboardEnabled);
                break;
            case SECURITY_IS_BLURRED_IN_BACKGROUND:
                final boolean isBlurBackgroundEnabled = hasSecurityProperties && securityProperties.isBlurredInBackground();
                updateSuccessful = putBoolean3(PreferenceKey.SECURITY_IS_BLURRED_IN_BACKGROUND.name(), isBlurBackgroundEnabled);
                break;
            case SECURITY_IS_BLOCK_ATTACHMENT_SHARING:
                final boolean isBlockSharingEnabled = hasSecurityProperties && securityProperties.isBlockingAttachmentSharing();
                updateSuccessful = putBoolean3(PreferenceKey.SECURITY_IS_BLOCK_ATTACHMENT_SHARING.name(), isBlockSharingEnabled);
                break;
            case SECURITY_IS_BLOCK_VIEWING_ATTACHMENTS_EXTERNALLY:
                final boolean isBlockAttachmentViewEnabled = hasSecurityProperties && securityProperties.isBlockingViewingAttachmentsExternally();
                updateSuccessful = putBoolean3(PreferenceKey.SECURITY_IS_BLOCK_VIEWING_ATTACHMENTS_EXTERNALLY.name(), isBlockAttachmentViewEnabled);
                break;
            case SECURITY_IS_ALLOW_ROOTED_DEVICE:
                final boolean isAllowRootDeviceEnabled = hasSecurityProperties && securityProperties.isAllowRootedDevice();
                updateSuccessful = putBoolean3(PreferenceKey.SECURITY_IS_ALLOW_ROOTED_DEVICE.name(), isAllowRootDeviceEnabled);
                break;
            case SECURITY_IS_ALLOW_DEVICE_WITHOUT_PIN:
                // Inverted: forced encryption means a device without a PIN is not allowed. With no
                // security properties, false is stored, overriding the true read default in
                // isSecurityAllowDeviceWithoutPin.
                final boolean isAllowDeviceWithoutPin = hasSecurityProperties && !securityProperties.isEncryptionForced();
                updateSuccessful = putBoolean3(PreferenceKey.SECURITY_IS_ALLOW_DEVICE_WITHOUT_PIN.name(), isAllowDeviceWithoutPin);
                break;
        }
        // Stays null for keys outside this group, which tells syncProperty to try the next helper.
        return updateSuccessful;
    }

    public boolean isSecurityPinCodeRequired() {
        return preferences.getBoolean(PreferenceKey.SECURITY_IS_PIN_CODE_REQUIRED.name(), false);
    }

    public boolean isSecurityBlockAttachmentSharing() {
        return preferences.getBoolean(PreferenceKey.SECURITY_IS_BLOCK_ATTACHMENT_SHARING.name(), false);
    }

    public boolean isSecurityBlockViewingAttachmentsExternally() {
        return preferences.getBoolean(PreferenceKey.SECURITY_IS_BLOCK_VIEWING_ATTACHMENTS_EXTERNALLY.name(), false);
    }

    public boolean isSecurityBlurredInBackground() {
        return preferences.getBoolean(PreferenceKey.SECURITY_IS_BLURRED_IN_BACKGROUND.name(), false);
    }

    public boolean isSecurityClearingClipboardInBackground() {
        return preferences.getBoolean(PreferenceKey.SECURITY_IS_CLEARING_CLIPBOARD_IN_BACKGROUND.name(), false);
    }

    /**
     * The read default is true, so until the first sync stores a value, rooted devices are
     * allowed.
     */
    public boolean isSecurityAllowRootedDevice() {
        return preferences.getBoolean(PreferenceKey.SECURITY_IS_ALLOW_ROOTED_DEVICE.name(), true);
    }

    public boolean isSecurityAllowDeviceWithoutPin() {
        return preferences.getBoolean(PreferenceKey.SECURITY_IS_ALLOW_DEVICE_WITHOUT_PIN.name(), true);
    }

    private Boolean syncUiProperties(PreferenceKey key, ServerProperties.UiProperties uiProperties) {
        boolean hasUiProperties = true;
        boolean isViewEnabled;
        Boolean updateSuccessful = null;
        if (uiProperties == null) {
            hasUiProperties = false;
        }

        switch (key) {
            case UI_IS_HIDE_APPLICATIONS_SCREEN_IMAGE:
                isViewEnabled = hasUiProperties && uiProperties.isHideApplicationsScreenImage();
                updateSuccessful = putBoolean3(PreferenceKey.UI_IS_HIDE_APPLICATIONS_SCREEN_IMAGE.name(), isViewEnabled);
                break;
            case UI_WRITEBACK_SUBMIT_LABEL:
                final String writebackLabel = hasUiProperties ? uiProperties.getWritebackSubmitLabel() : null;
                updateSuccessful =  putStringOrRemove(PreferenceKey.UI_WRITEBACK_SUBMIT_LABEL.name(), writebackLabel);
                break;
            case UI_DOCUMENT_SUBMIT_LABEL:
                final String documentSubmitLabel = hasUiProperties ? uiProperties.getDocumentSubmitLabel() : null;
                updateSuccessful =  putStringOrRemove(PreferenceKey.UI_DOCUMENT_SUBMIT_LABEL.name(), documentSubmitLabel);
                break;
            case UI_NO_DATA_AVAILIBLE_LABEL:
                final String dataAvailableLabel = hasUiProperties ? uiProperties.getNoDataAvailable() : null;
                updateSuccessful =  putStringOrRemove(PreferenceKey.UI_NO_DATA_AVAILIBLE_LABEL.name(), dataAvailableLabel);
                break;
            case UI_IS_CHART_ACCESSIBILITY_REQUIRED:
                // Kept as a Boolean so a missing server value removes the key instead of storing
                // false. hasUiChartAccessibilityRequired can then report that no value was sent.
                final Boolean chartAccessibilityRequired = hasUiProperties ? uiProperties.getIsChartAccessibilityEnabled() : null;
                updateSuccessful = putNullableBoolean(PreferenceKey.UI_IS_CHART_ACCESSIBILITY_REQUIRED.name(), chartAccessibilityRequired);
                break;
        }
        return updateSuccessful;
    }

    public String getUiWritebackSubmitLabel() {
        return preferences.getString(PreferenceKey.UI_WRITEBACK_SUBMIT_LABEL.name(), "");
    }

    public String getUiNoDataAvailableLabel() {
        return preferences.getString(PreferenceKey.UI_NO_DATA_AVAILIBLE_LABEL.name(), "");
    }

    public boolean isUiHideApplicationsScreenImage() {
        return preferences.getBoolean(PreferenceKey.UI_IS_HIDE_APPLICATIONS_SCREEN_IMAGE.name(), false);
    }

    public Boolean isUiChartAccessibilityRequired() {
        return preferences.getBoolean(PreferenceKey.UI_IS_CHART_ACCESSIBILITY_REQUIRED.name(), false);
    }

    public Boolean hasUiChartAccessibilityRequired() {
        return preferences.contains(PreferenceKey.UI_IS_CHART_ACCESSIBILITY_REQUIRED.name());
    }

    private Boolean syncFormattingProperty(PreferenceKey key, ServerProperties.FormattingProperties formattingProperties) {
        boolean hasFormattingProperties = true;
        Boolean updateSuccessful = null;
        String updatedValue;
        if (formattingProperties == null) {
            hasFormattingProperties = false;
        }

        switch (key) {
            case FORMATTING_DAY_PREFIX:
                updatedValue = hasFormattingProperties ? formattingProperties.getDayPrefix() : null;
                updateSuccessful =  putStringOrRemove(PreferenceKey.FORMATTING_DAY_PREFIX.name(), updatedValue);
                break;
            case FORMATTING_HOUR_PREFIX:
                updatedValue = hasFormattingProperties ? formattingProperties.getHourPrefix() : null;
                updateSuccessful =  putStringOrRemove(PreferenceKey.FORMATTING_HOUR_PREFIX.name(), updatedValue);
                break;
            case FORMATTING_MINUTE_PREFIX:
                updatedValue = hasFormattingProperties ? formattingProperties.getMinutePrefix() : null;
                updateSuccessful =  putStringOrRemove(PreferenceKey.FORMATTING_MINUTE_PREFIX.name(), updatedValue);
                break;
            case FORMATTING_DAYS_PREFIX:
                updatedValue = hasFormattingProperties ? formattingProperties.getDaysPrefix() : null;
                updateSuccessful =  putStringOrRemove(PreferenceKey.FORMATTING_DAYS_PREFIX.name(), updatedValue);
                break;
            case FORMATTING_HOURS_PREFIX:
                updatedValue = hasFormattingProperties ? formattingProperties.getHoursPrefix() : null;
                updateSuccessful =  putStringOrRemove(PreferenceKey.FORMATTING_HOURS_PREFIX.name(), updatedValue);
                break;
            case FORMATTING_MINUTES_PREFIX:
                updatedValue = hasFormattingProperties ? formattingProperties.getMinutesPrefix() : null;
                updateSuccessful =  putStringOrRemove(PreferenceKey.FORMATTING_MINUTES_PREFIX.name(), updatedValue);
                break;
            case FORMATTING_LOCALE_LANGUAGE_CODE:
                updatedValue = hasFormattingProperties ? formattingProperties.getLanguageCode() : null;
                updateSuccessful =  putStringOrRemove(PreferenceKey.FORMATTING_LOCALE_LANGUAGE_CODE.name(), updatedValue);
                break;
            case FORMATTING_LOCALE_COUNTRY_CODE:
                updatedValue = hasFormattingProperties ? formattingProperties.getCountryCode() : null;
                updateSuccessful =  putStringOrRemove(PreferenceKey.FORMATTING_LOCALE_COUNTRY_CODE.name(), updatedValue);
                break;
        }
        return updateSuccessful;
    }

    private Boolean syncMobileProperty(PreferenceKey key, ObreLiaEntity obreLia) {
        final boolean hasObreLia = obreLia != null;

        Boolean result = null;
        Boolean visibility = null;
        switch (key) {
            case ATTACHMENT_ACCESS_ALLOWED_FOR_EXT_USERS:
                final boolean isAccessAllowedForExtUsers = hasObreLia && obreLia.isAttachmentAccessAllowedForExtUsers();
                result = putBoolean3(PreferenceKey.ATTACHMENT_ACCESS_ALLOWED_FOR_EXT_USERS.name(), isAccessAllowedForExtUsers);
                break;
            case PERFORMANCE_MONITORING_ENABLE:
                final boolean isPerformanceMonitoringEnabled = hasObreLia && obreLia.isPerformanceMonitoringEnabled();
                result = putBoolean3(PreferenceKey.PERFORMANCE_MONITORING_ENABLE.name(), isPerformanceMonitoringEnabled);
                break;
            case DATA_METADATA_ENABLE:
                // Writes only when the server sends a non-null value. Otherwise control falls into
                // the next case, and the result reflects that key's write.
                visibility = hasObreLia && obreLia.getDataMetadataEnabled() != null;
                final boolean dataMetadataEnabled = visibility && obreLia.getDataMetadataEnabled();
                if (visibility) {
                    result = putBoolean3(PreferenceKey.DATA_METADATA_ENABLE.name(), dataMetadataEnabled);
                    break;
                }
                // Without a server value this falls through to the next key

            case RESTART_MANUAL_LOCATION_TRACKING_ON_LOGIN:
                final boolean shouldRestartManualLocationTrackingOnLogin = hasObreLia && obreLia.isRestartManualLocationTrackingOnLogin();
                result = putBoolean3(PreferenceKey.RESTART_MANUAL_LOCATION_TRACKING_ON_LOGIN.name(), shouldRestartManualLocationTrackingOnLogin);
                break;

            case CALENDAR_PAGINATION_DEBOUNCE_MILLISECONDS:
                final long calendarPaginationDebounceMilliseconds = hasObreLia ? obreLia.getCalendarPaginationDebounceMilliseconds() : 0;
                result = putLongOrRemove(PreferenceKey.CALENDAR_PAGINATION_DEBOUNCE_MILLISECONDS.name(), calendarPaginationDebounceMilliseconds);
                break;
            case CALENDAR_MINIMUM_ITEM_COUNT:
                final int calendarMinimumItemCount = hasObreLia ? obreLia.getCalendarMinimumItemCount() : 0;
                result = putIntOrRemove(PreferenceKey.CALENDAR_MINIMUM_ITEM_COUNT.name(), calendarMinimumItemCount);
                break;

            case IS_CRITICAL_NOTIFICATIONS_FEATURE_ENABLED:
                // Same pattern as DATA_METADATA_ENABLE: a null server value leaves this key as
                // stored and passes to the next case.
                visibility = hasObreLia && obreLia.getCriticalNotificationsFeatureEnabled() != null;
                final boolean isDataVisualizationEnabled = visibility && obreLia.getCriticalNotificationsFeatureEnabled();
                if (visibility) {
                    result = putBoolean3(PreferenceKey.IS_CRITICAL_NOTIFICATIONS_FEATURE_ENABLED.name(), isDataVisualizationEnabled);
                    break;
                }
                // Without a server value this falls through to the next key
            case IS_CRITICAL_NOTIFICATIONS_REPROMPT_ENABLED:
                visibility = hasObreLia && obreLia.getCriticalNotificationsRepromptEnabled() != null;
                final boolean isDataNotificationRepromptEnabled = visibility && obreLia.getCriticalNotificationsRepromptEnabled();
                if (visibility) {
                    result = putBoolean3(PreferenceKey.IS_CRITICAL_NOTIFICATIONS_REPROMPT_ENABLED.name(), isDataNotificationRepromptEnabled);
                    break;
                }
                // Without a server value this falls through to the next key
            case IS_OFFLINE_DATA_DEDUPLICATION_ENABLED:
                final boolean isOfflineDataDeduplicationEnabled = hasObreLia && obreLia.isOfflineDataDeduplicationEnabled();
                result = putBoolean3(PreferenceKey.IS_OFFLINE_DATA_DEDUPLICATION_ENABLED.name(), isOfflineDataDeduplicationEnabled);
                break;
            case IS_EXTEND_WEB_SESSION_ENABLED:
                final boolean isWebSessionEnabled = hasObreLia && obreLia.isExtendWebSessionEnabled();
                result = putBoolean3(PreferenceKey.IS_EXTEND_WEB_SESSION_ENABLED.name(), isWebSessionEnabled);
                break;
            case IS_SIDEBAR_ENABLED:
                final boolean isSidebarEnabled = hasObreLia && obreLia.isSidebarEnabled();
                result = putBoolean3(PreferenceKey.IS_SIDEBAR_ENABLED.name(), isSidebarEnabled);
                break;
            case HANDLE_APP_LINK_WITH_INTENT:
                final boolean isHandleAppLinkWithIntent = hasObreLia && obreLia.isHandleAppLinkWithIntent();
                result = putBoolean3(PreferenceKey.HANDLE_APP_LINK_WITH_INTENT.name(), isHandleAppLinkWithIntent);
                break;
            case DATA_VISUALIZATION_X_AXIS_THRESHOLD:
                // A server value is written as is, and -1 removes it. When the server omits the
                // value, a stored one is removed and a change is reported; when nothing is stored,
                // no change is reported.
                final Integer xAxisThreshold = obreLia != null ? obreLia.getDataVisualizationXAxisThreshold(): null;
                if (xAxisThreshold != null) {
                    result = putIntOrRemove(PreferenceKey.DATA_VISUALIZATION_X_AXIS_THRESHOLD.name(), xAxisThreshold);
                }
                else if (preferences.contains(PreferenceKey.DATA_VISUALIZATION_X_AXIS_THRESHOLD.name())) {
                    remove(PreferenceKey.DATA_VISUALIZATION_X_AXIS_THRESHOLD.name());
                    result = true;
                }
                else {
                    result = false;
                }
                break;
            case IS_CAMERA_ZOOM_RATIO_ENABLED:
                final boolean isCameraZoomRatioEnabled = hasObreLia && obreLia.isCameraZoomRatioEnabled();
                result = putBoolean3(PreferenceKey.IS_CAMERA_ZOOM_RATIO_ENABLED.name(), isCameraZoomRatioEnabled);
                break;
            case IS_MAX_CAMERA_RESOLUTION_ENABLED:
                final boolean isMaxCameraResolutionEnabled = hasObreLia && obreLia.isMaxCameraResolutionEnabled();
                result = putBoolean3(PreferenceKey.IS_MAX_CAMERA_RESOLUTION_ENABLED.name(), isMaxCameraResolutionEnabled);
                break;
            case BARCODE_DETECTOR_TYPE:
                final String barcodeDetectorType = hasObreLia ? obreLia.getBarcodeDetectorType() : null;
                result = putStringOrRemove(PreferenceKey.BARCODE_DETECTOR_TYPE.name(), barcodeDetectorType);
                break;
            case TALREREN_BARCODE_DETECTOR_LICENSE_KEY:
                final String talrerenLicenseKey = hasObreLia ? obreLia.getTalrerenBarcodeDetectorLicenseKey() : null;
                result = putStringOrRemove(PreferenceKey.TALREREN_BARCODE_DETECTOR_LICENSE_KEY.name(), talrerenLicenseKey);
                break;
            case EXTERNAL_SCAN_ENABLED:
                final boolean isExternalScanEnabled = hasObreLia && obreLia.isExternalScanEnabled();
                result = putBoolean3(PreferenceKey.EXTERNAL_SCAN_ENABLED.name(), isExternalScanEnabled);
                break;
            case IS_OFFLINE_BYPASS_CACHE_ENABLED:
                final boolean isOfflineBypassCacheEnabled = hasObreLia && obreLia.isOfflineBypassCacheEnabled();
                result = putBoolean3(PreferenceKey.IS_OFFLINE_BYPASS_CACHE_ENABLED.name(), isOfflineBypassCacheEnabled);
                break;
            case IS_OFFLINE_SCRIPT_FILTERS_ENABLED:
                // A null server value removes the stored flag so the false read default applies
                // again, unlike the plain boolean cases that store false.
                Boolean offlineScriptFiltersEnabled = hasObreLia && obreLia != null ? obreLia.getOfflineScriptFiltersEnabled() : null;

                if (offlineScriptFiltersEnabled != null) {
                  result = putBoolean3(PreferenceKey.IS_OFFLINE_SCRIPT_FILTERS_ENABLED.name(), offlineScriptFiltersEnabled);
                } else if(preferences.contains(PreferenceKey.IS_OFFLINE_SCRIPT_FILTERS_ENABLED.name())) {
                  remove(PreferenceKey.IS_OFFLINE_SCRIPT_FILTERS_ENABLED.name());
                  result = true;
                } else {
                    result = false;
                }
                break;
            case IS_GO_OFFLINE_AUTOMATICALLY_ENABLED:
                final boolean isGoOfflineAutomaticallyEnabled = hasObreLia && obreLia.isGoOfflineAutomaticallyEnabled();
                result = putBoolean3(PreferenceKey.IS_GO_OFFLINE_AUTOMATICALLY_ENABLED.name(), isGoOfflineAutomaticallyEnabled);
                break;
            case IS_REMOVE_EMBEDDED_FORM:
                final boolean isRemoveEmbeddedForm = hasObreLia && obreLia.isRemoveEmbeddedForm();
                result = putBoolean3(PreferenceKey.IS_REMOVE_EMBEDDED_FORM.name(), isRemoveEmbeddedForm);
                break;
            case MOBILE_CARDS_SHOW_SECONDS:
                final boolean mobileCardsShowSeconds = hasObreLia && obreLia.isMobileCardsShowSeconds();
                result = putBoolean3(PreferenceKey.MOBILE_CARDS_SHOW_SECONDS.name(), mobileCardsShowSeconds);
                break;
            case ACTIVITY_STREAM_SHOW_SECONDS:
                final boolean activityStreamShowSeconds = hasObreLia && obreLia.isActivityStreamShowSeconds();
                result = putBoolean3(PreferenceKey.ACTIVITY_STREAM_SHOW_SECONDS.name(), activityStreamShowSeconds);
                break;
            case RECORD_SCREEN_DETAILS_SHOW_SECONDS:
                final boolean recordScreenDetailsShowSeconds = hasObreLia && obreLia.isRecordScreenDetailsShowSeconds();
                result = putBoolean3(PreferenceKey.RECORD_SCREEN_DETAILS_SHOW_SECONDS.name(), recordScreenDetailsShowSeconds);
                break;
            case USE_DEVICE_SETTINGS_FOR_DATE_TIME_FORMATS:
                final boolean useDeviceSettingsForDateTimeFormats = hasObreLia && obreLia.isUseDeviceSettingsForDateTimeFormats();
                result = putBoolean3(PreferenceKey.USE_DEVICE_SETTINGS_FOR_DATE_TIME_FORMATS.name(), useDeviceSettingsForDateTimeFormats);
                break;
            case INSTANCE_MANAGEMENT_SETTING_FOR_SINGLE_INSTANCE_ENABLED:
                final boolean isInstanceManagementSettingForSingleInstanceEnabled = hasObreLia && obreLia.isInstanceManagementSettingForSingleInstanceEnabled();
                result = putBoolean3(PreferenceKey.INSTANCE_MANAGEMENT_SETTING_FOR_SINGLE_INSTANCE_ENABLED.name(), isInstanceManagementSettingForSingleInstanceEnabled);
                break;
            case STORE_FAILED_ATTACHMENTS_LOCALLY:
                final boolean storeFailedAttachmentsLocally = hasObreLia && obreLia.isStoreFailedAttachmentsLocally();
                result = putBoolean3(PreferenceKey.STORE_FAILED_ATTACHMENTS_LOCALLY.name(), storeFailedAttachmentsLocally);
                break;
            case FAILED_ATTACHMENTS_RETENTION_TIME:
                // Falls back to 24, the same default getFailedAttachmentsRetentionTime uses.
                final long failedAttachmentsRetentionTime = hasObreLia ? obreLia.getFailedAttachmentsRetentionTime() : 24L;
                result = putLongOrRemove(PreferenceKey.FAILED_ATTACHMENTS_RETENTION_TIME.name(), failedAttachmentsRetentionTime);
                break;
            case DISABLE_ZTA_BANNER:
                final boolean disableZtaBanner = hasObreLia && obreLia.isDisableZtaBanner();
                result = putBoolean3(PreferenceKey.DISABLE_ZTA_BANNER.name(), disableZtaBanner);
                break;
            case UNIVERSAL_LINKS_DEFAULT_DOCUMENT_ENABLED:
                final boolean universalLinksDefaultDocumentEnabled = hasObreLia && obreLia.isUniversalLinksDefaultDocumentEnabled();
                result = putBoolean3(PreferenceKey.UNIVERSAL_LINKS_DEFAULT_DOCUMENT_ENABLED.name(), universalLinksDefaultDocumentEnabled);
                break;
        }
        return result;
    }

    private Boolean syncMobileChatProperty(PreferenceKey key, ServerProperties.MobileChatProperties mobileChatProperties) {
        final boolean hasMobileChatProperties = mobileChatProperties != null;

        Boolean result = null;
        switch (key) {
            case MOBILE_CHAT_PROPERTIES:
                // Stored as JSON so the whole chat block round-trips through
                // loadMobileChatProperties. Any change in the serialized form counts as a change.
                String serializedProperties = hasMobileChatProperties ? gson.toJson(mobileChatProperties) : null;
                result = putStringOrRemove(PreferenceKey.MOBILE_CHAT_PROPERTIES.name(), serializedProperties);
                break;
        }

        return result;
    }

    /**
     * This key is outside PreferenceKey, so the sync passes never read, write or report it.
     */
    public boolean isInstanceUpgraded() {
        return preferences.getBoolean(INSTANCE_UPGRADED_KEY, false);
    }

    public void setInstanceUpgraded(boolean isUpgraded) {
        preferences.edit().putBoolean(INSTANCE_UPGRADED_KEY, isUpgraded).apply();
    }

    /**
     * Bypasses the change check and publishes no notification. A null value clears the key, so
     * getDataMetadataEnabled returns null.
     */
    public void saveDataMetadataEnabled(Boolean isEnabled) {
        if(isEnabled == null) {
            remove(PreferenceKey.DATA_METADATA_ENABLE.name());
        } else {
            preferences.edit().putBoolean(PreferenceKey.DATA_METADATA_ENABLE.name(), isEnabled).apply();
        }
    }

    /**
     * Both change flags are discarded and nothing is published. Subscribers to observeChanges do
     * not see these writes.
     */
    public void syncInstanceAndAppVersion(final ServerProperties serverProperties) {
        syncProperty(PreferenceKey.INSTANCE_CURRENT_SCRIPT_VERSION_FOUND, serverProperties);
        syncProperty(PreferenceKey.INSTANCE_CURRENT_APP_VERSION, serverProperties);
    }

    public void syncCriticalNotifications(final ServerProperties serverProperties) {
        syncProperty(PreferenceKey.IS_CRITICAL_NOTIFICATIONS_FEATURE_ENABLED, serverProperties);
        syncProperty(PreferenceKey.IS_CRITICAL_NOTIFICATIONS_REPROMPT_ENABLED, serverProperties);
    }

    /**
     * Writes three values straight from the server-info result. A null or empty min app version
     * leaves the stored version as it is.
     */
    public void saveServerInfo(RefreshPolicy.PropertiesChange.Properties properties) {
        saveScriptVersionFound(properties.getRequireBundleScriptsAvailable());
        saveDataMetadataEnabled(properties.getMetadataEnabled());
        saveAppVersion(properties.getMinAppVersion());
    }

    /**
     * Inverts the flag before storing, so true here stores "not found" as false. A null value
     * clears the stored state.
     */
    public void saveScriptVersionNotFound(Boolean found) {
        if (found != null) {
            saveScriptVersionFound(!found);
        } else
            saveScriptVersionFound(null);
    }

    private void saveScriptVersionFound(Boolean found) {
        if (found == null) {
            remove(PreferenceKey.INSTANCE_CURRENT_SCRIPT_VERSION_FOUND.name());
        } else {
            // Builds a minimal ServerProperties so the normal
            // INSTANCE_CURRENT_SCRIPT_VERSION_FOUND branch performs the write. The placeholder id
            // and name are never written, because only that one key is synced.
            ServerProperties serverProperties = new ServerProperties();
            serverProperties.setInstanceProperties(new InstanceProperties("", "", found));
            syncProperty(PreferenceKey.INSTANCE_CURRENT_SCRIPT_VERSION_FOUND, serverProperties);
        }
    }

    /**
     * Writes any value, including null or empty, unlike saveAppVersion, which ignores those.
     */
    public void setAppVersion(String version) {
        preferences.edit().putString(PreferenceKey.INSTANCE_CURRENT_APP_VERSION.name(), version).apply();
    }

    private void saveAppVersion(String version) {
        if (version != null && !version.isEmpty())
            preferences.edit().putString(PreferenceKey.INSTANCE_CURRENT_APP_VERSION.name(),
                    version).apply();
    }

    public Set<String> getDeeplinkWhitelist() {
        return preferences.getStringSet(PreferenceKey.DEEPLINK_WHITELIST.name(), null);
    }

    public boolean isStoreFailedAttachmentsLocally() {
        return preferences.getBoolean(PreferenceKey.STORE_FAILED_ATTACHMENTS_LOCALLY.name(), false);
    }

    public long getFailedAttachmentsRetentionTime() {
        return preferences.getLong(PreferenceKey.FAILED_ATTACHMENTS_RETENTION_TIME.name(), 24L);
    }

    public Integer getAttachmentMaxFileSize() {
        return preferences.getInt(PreferenceKey.ATTACHMENT_MAX_FILE_SIZE.name(), 100);
    }

    public boolean isDisableZtaBanner() {
        return preferences.getBoolean(PreferenceKey.DISABLE_ZTA_BANNER.name(), false);
    }

    public boolean isUniversalLinksDefaultDocumentEnabled() {
        return preferences.getBoolean(PreferenceKey.UNIVERSAL_LINKS_DEFAULT_DOCUMENT_ENABLED.name(), false);
    }

    public boolean isPushEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_PUSH_ENABLED.name(), true);
    }

    public boolean isBackgroundThemeEnabled() {
        return preferences.getBoolean(PreferenceKey.IS_BACKGROUND_THEME_ENABLED.name(), false);
    }

    /**
     * Counts every stored entry, including the instance-upgraded flag, not only PreferenceKey
     * values.
     */
    public boolean isEmpty() {
        return preferences.getAll().isEmpty();
    }
}
