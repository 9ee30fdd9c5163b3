/*
 * Reads and writes app-wide settings in the preference store named "AppPreferences": language, the
 * selected environment, offline choices, logout messages, counters and version markers. Getters
 * fall back to fixed defaults when a key is absent. Setters go through the PreferenceStore put
 * helpers or write directly with edit().apply(). Grouped clear methods reset related keys
 * together. The language default needs the injected LanguageResolver to be set before getLanguage
 * is called.
 */
package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.LanguageResolver;
import com.zennetec.sdk.utils.PreferenceStore;
import com.zennetec.storage.SharedPreferenceProvider;

import javax.inject.Inject;

public class AppPreferenceManager extends PreferenceStore {
    /**
     * This field is injected after construction by AppPreferencesInjector, so it holds null until
     * that step runs, and getLanguage dereferences it.
     */
    @Inject
    public LanguageResolver analytics;

    @Inject
    public AppPreferenceManager(SharedPreferenceProvider preferenceProvider) {
        super(preferenceProvider, "AppPreferences");
    }

    /**
     * With no stored language, this returns "en" when the resolver reports the device language
     * name "English", and an empty string otherwise. The default argument is evaluated eagerly, so
     * the resolver is consulted even when a stored value exists.
     */
    public String getLanguage() {
        return this.preferences.getString(
                "app_language", "English".equals(analytics.deviceLanguageName()) ? "en" : "");
    }

    public String getDisplayLanguage() {
        return this.preferences.getString("app_display_language", "");
    }

    /**
     * Pairs with setApiVersion, which stores apiVersion.name(). An absent key hands an empty
     * string to ApiVersion.parse.
     */
    public ApiVersion getApiVersion() {
        String apiVersion = preferences.getString("environment_api_version", "");
        return ApiVersion.parse(apiVersion);
    }

    /**
     * Unlike most string getters here, this defaults to null, so callers must handle a missing
     * task number.
     */
    public String getHopTaskNumber() {
        return preferences.getString("environment_hop_task_number", null);
    }

    public boolean isMobileHop() {
        return preferences.getBoolean("environment_is_mobile_hop", false);
    }

    public boolean isReadWriteMode() {
        return preferences.getBoolean("environment_read_write_mode", false);
    }

    public String getEnvironmentName() {
        return preferences.getString("Environment_name", "");
    }

    public String getEnvironmentUrl() {
        return preferences.getString("Environment_url", "");
    }

    public boolean isSwipeFromEdgeEnabled() {
        return this.preferences.getBoolean("swipe_from_edge_enabled", false);
    }

    /**
     * The key is the fixed prefix with userId appended, so each user has a separate flag. For
     * example, userId "42" reads the key isDataMetadataSeparationModeEnabled42, and a null userId
     * reads the prefix followed by "null".
     */
    public boolean isDataMetadataSeparationModeEnabled(String userId) {
        return preferences.getBoolean("isDataMetadataSeparationModeEnabled" + userId, false);
    }

    public void setLastAppStartTime(long timestamp) {
        putLong("last_app_start_time", timestamp);
    }

    /**
     * Returns true only when the key is still missing, which is the default, and then writes
     * false, so every later call returns false. The write uses apply, which updates memory at once
     * and disk in the background.
     */
    public boolean consumeFirstInstallReferrer() {
        boolean isFirstInstall =
                this.preferences.getBoolean("app_referrer_first_install", true);

        preferences.edit()
                .putBoolean(
                        "app_referrer_first_install",
                        false)
                .apply();
        return isFirstInstall;
    }

    public boolean isOfflineEnabled() {
        return this.preferences.getBoolean("isOfflineEnabled", false);
    }

    public boolean isLauncherEnabled() {
        return this.preferences.getBoolean("isLauncherEnabled", false);
    }

    public void clearForceLogoutExplanationMsg() {
        remove("forceLogoutExplanationMsg");
    }

    public void setEnvironmentLoginStatus(String status) {
        putString("key_environment_login_statues", status);
    }

    public void setLanguage(String language) {
        putString("app_language", language);
    }

    public void setDisplayLanguage(String displayLanguage) {
        putString("app_display_language", displayLanguage);
    }

    /**
     * A null version passes null to putString, and clearEnvironment relies on this to reset the
     * key.
     */
    public void setApiVersion(ApiVersion apiVersion) {
        putString("environment_api_version", apiVersion != null ? apiVersion.name() : null);
    }

    public void setHopTaskNumber(String hopTaskNumber) {
        putString("environment_hop_task_number", hopTaskNumber);
    }

    public void setMobileHop(boolean mobileHop) {
        putBoolean("environment_is_mobile_hop", mobileHop);
    }

    public void setReadWriteMode(boolean readWriteMode) {
        putBoolean("environment_read_write_mode", readWriteMode);
    }

    public void setEnvironmentName(String name) {
        putString("Environment_name", name);
    }

    public void setEnvironmentUrl(String url) {
        putString("Environment_url", url);
    }

    public void setCountDownForFeedbackPrompt(int countDown) {
        putInt("countDownForFeedbackPrompt", countDown);
    }

    public void setDataMetadataSeparationModeEnabled(String userId, boolean enabled) {
        putBoolean("isDataMetadataSeparationModeEnabled" + userId, enabled);
    }

    public void setForceLogoutExplanationMsg(String explanationMsg) {
        putString("forceLogoutExplanationMsg", explanationMsg);
    }

    public void setOfflineEnabled(boolean offlineEnabled) {
        putBoolean("isOfflineEnabled", offlineEnabled);
    }

    /**
     * Written through edit().apply() directly. getLastVersionCode's default of -1 marks that no
     * code was ever stored.
     */
    public void setLastVersionCode(int versionCode) {
        this.preferences.edit().putInt("lastVersionCode", versionCode).apply();
    }

    public void setPushNotificationsCount(int count) {
        putInt("pushNotificationsCount", count);
    }

    public void setSwipeFromEdgeEnabled(boolean swipeFromEdgeEnabled) {
        putBoolean("swipe_from_edge_enabled", swipeFromEdgeEnabled);
    }

    public void setUserWentOfflineManually(boolean userWentOffline) {
        this.preferences.edit().putBoolean("user_went_offline_manually", userWentOffline).apply();
    }

    public void setUserWentOfflineManuallyFromSnackbar(boolean userWentOffline) {
        this.preferences.edit().putBoolean("user_went_offline_manually_from_snackbar",
                userWentOffline).apply();
    }

    public boolean isUserWentOfflineManually() {
        return this.preferences.getBoolean("user_went_offline_manually", false);
    }

    public boolean isUserWentOfflineManuallyFromSnackbar() {
        return this.preferences.getBoolean("user_went_offline_manually_from_snackbar", false);
    }

    /**
     * Resets the six environment keys to null or false in separate writes. Language, offline,
     * counter and logout keys stay untouched.
     */
    public void clearEnvironment() {
        setApiVersion(null);
        setEnvironmentUrl(null);
        setEnvironmentName(null);
        setMobileHop(false);
        setReadWriteMode(false);
        setHopTaskNumber(null);
    }

    /**
     * Removes the three offline keys in one editor with a single apply, so their getters fall back
     * to false afterwards.
     */
    public void clearOfflineState() {
        preferences.edit().remove("isOfflineEnabled").
                remove("user_went_offline_manually").
                remove("user_went_offline_manually_from_snackbar").apply();
    }

    /**
     * Drops what belongs to the signed-in user: the offline choices and the push notification
     * count. Environment and language keys stay.
     */
    public void clearUserData() {
        clearOfflineState();
        remove("pushNotificationsCount");
    }

    /**
     * A logout the user asked for is not a forced one, so no forced-logout explanation is left to
     * show.
     */
    public void onActiveLogout() {
        clearForceLogoutExplanationMsg();
    }

    public int getCountDownForFeedbackPrompt() {
        return preferences.getInt("countDownForFeedbackPrompt", 0);
    }

    public String getForceLogoutExplanationMsg() {
        return preferences.getString("forceLogoutExplanationMsg", null);
    }

    /**
     * Returns 0 when no start time has been recorded yet.
     */
    public long getLastAppStartTime() {
        return preferences.getLong("last_app_start_time", 0);
    }

    public int getLastVersionCode() {
        return preferences.getInt("lastVersionCode", -1);
    }


    /**
     * The default of -1 means no count is stored, which is distinct from a real count of 0.
     */
    public int getPushNotificationsCount() {
        return preferences.getInt("pushNotificationsCount", -1);
    }

    public String getEnvironmentLoginStatus() {
        return preferences.getString("key_environment_login_statues", "");
    }
}
