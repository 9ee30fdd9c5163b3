/*
 * Keeps offline cache state in a shared-preferences group. It stores download-complete and stale
 * flags, cache, expiration and refresh-needed dates as epoch milliseconds, a warning period, the
 * last incremental request timestamp and a cache result id. Some writes go through the inherited
 * putLong, putString and remove helpers, while others edit preferences directly and commit with
 * apply.
 */
package com.zennetec.sdk.offline;

import com.zennetec.sdk.utils.PreferenceStore;
import com.zennetec.storage.SharedPreferenceProvider;

import javax.inject.Inject;

import java.util.Date;

public class OfflinePreferences extends PreferenceStore {
  private static final String SERVICENOW_OFFLINE_PREF = "servicenow_offline_pref";
  private static final String OFFLINE_IS_CACHE_DOWNLOAD_COMPLETE = "offline_is_cache_download_complete";
  private static final String OFFLINE_CACHE_STALE = "offline_cache_stale";
  private static final String OFFLINE_CACHE_DATE = "offline_cache_date";
  private static final String OFFLINE_CACHE_EXPIRATION_DATE = "offline_cache_expiration_date";
  private static final String OFFLINE_CACHE_REFRESH_NEEDED_DATE = "offline_cache_refresh_needed_date";
  private static final String OFFLINE_CACHE_WARNING_PERIOD_MINUTES = "OFFLINE_CACHE_WARNING_PERIOD_MINUTES";
  private static final String INCREMENTAL_CACHE_LAST_REQUEST_TIMESTAMP = "incremental_cache_last_request_timestamp";
  private static final String OFFLINE_CACHE_RESULT_ID = "offline_cache_result_id";

  @Inject
  public OfflinePreferences(SharedPreferenceProvider storage, String prefsName) {
    // The fixed group constant and prefsName are both handed to PreferenceStore, which decides how
    // they select the backing storage.
    super(storage, SERVICENOW_OFFLINE_PREF, prefsName);
  }

  private Date readDate(String key) {
    // The contains check tells an absent key, which gives null, apart from a stored zero, which
    // gives the epoch.
    return preferences.contains(key) ? new Date(preferences.getLong(key, 0)) : null;
  }

  public boolean isCacheDownloadComplete() {
    return preferences.getBoolean(OFFLINE_IS_CACHE_DOWNLOAD_COMPLETE, false);
  }

  boolean isCacheStale() {
    return preferences.getBoolean(OFFLINE_CACHE_STALE, false);
  }

  /**
   * cacheDate and cacheExpirationDate must be non-null because getTime is called on them. A null
   * refreshNeeded removes its key, so getRefreshNeededDate then falls back to NO_REMINDER_OFFSET.
   */
  public void saveCacheDates(Date cacheDate, Date cacheExpirationDate, Date refreshNeeded) {
    putLong(OFFLINE_CACHE_DATE, cacheDate.getTime());
    putLong(OFFLINE_CACHE_EXPIRATION_DATE, cacheExpirationDate.getTime());

    if (refreshNeeded != null) {
      putLong(OFFLINE_CACHE_REFRESH_NEEDED_DATE, refreshNeeded.getTime());
    } else {
      remove(OFFLINE_CACHE_REFRESH_NEEDED_DATE);
    }
  }

  void saveWarningPeriodMinutes(int minutes) {
    // apply updates the in-memory values at once and writes to disk in the background.
    preferences.edit().putInt(OFFLINE_CACHE_WARNING_PERIOD_MINUTES, minutes).apply();
  }

  void setCacheStale(boolean isStale) {
    preferences.edit().putBoolean(OFFLINE_CACHE_STALE, isStale).apply();
  }

  public void saveLastRequestTimestamp(long lastRequestTimestamp){
    putLong(INCREMENTAL_CACHE_LAST_REQUEST_TIMESTAMP, lastRequestTimestamp);
  }

  public void setCacheDownloadComplete(boolean isCacheDownloadComplete) {
    preferences.edit().putBoolean(OFFLINE_IS_CACHE_DOWNLOAD_COMPLETE, isCacheDownloadComplete).apply();
  }

  public void saveCacheResultId(String cacheResultId) {
    putString(OFFLINE_CACHE_RESULT_ID, cacheResultId);
  }

  public void clearCacheDates() {
    // Leaves the cache date in place, so getCacheDate still returns it while
    // getCacheExpirationDate returns null and getRefreshNeededDate returns NO_REMINDER_OFFSET.
    preferences.edit().remove(OFFLINE_CACHE_EXPIRATION_DATE).apply();
    preferences.edit().remove(OFFLINE_CACHE_REFRESH_NEEDED_DATE).apply();
  }

  int getWarningPeriodMinutes() {
    // -1 means no warning period has been saved.
    return preferences.getInt(OFFLINE_CACHE_WARNING_PERIOD_MINUTES, -1);
  }

  public long getLastRequestTimestamp() {
    // 0 means no request timestamp has been saved.
    return preferences.getLong(INCREMENTAL_CACHE_LAST_REQUEST_TIMESTAMP, 0L);
  }


  public Date getCacheDate() {
    return readDate(OFFLINE_CACHE_DATE);
  }

  public Date getCacheExpirationDate() {
    return readDate(OFFLINE_CACHE_EXPIRATION_DATE);
  }

  long getRefreshNeededDate() {
    // Unlike the other dates, this returns raw milliseconds, with NO_REMINDER_OFFSET when none is
    // stored.
    return preferences.getLong(OFFLINE_CACHE_REFRESH_NEEDED_DATE, OfflineCacheManager.NO_REMINDER_OFFSET);
  }

  /**
   * Gets the stored cache result id.
   * @return null if this value is not set
   */
  public String getCacheResultId() {
    return preferences.getString(OFFLINE_CACHE_RESULT_ID, null);
  }
}
