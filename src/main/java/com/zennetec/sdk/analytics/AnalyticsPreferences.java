/*
 * Stores a first-launch boolean in the analytics_prefs store for the given user name; it reads
 * true until setInitialAppLaunch writes false.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.utils.PreferenceStore;

public class AnalyticsPreferences extends PreferenceStore {

  @javax.inject.Inject
  AnalyticsPreferences(com.zennetec.storage.SharedPreferenceProvider sharedPreferenceProvider, String preferenceUserName) {
    super(sharedPreferenceProvider, "analytics_prefs", preferenceUserName);
  }

  public boolean isInitialAppLaunch() {
    return preferences.getBoolean(
            "key_analytics_initial_app_launch", true);
  }

  public void setInitialAppLaunch(boolean isInitialAppLaunch) {
    putBoolean("key_analytics_initial_app_launch", isInitialAppLaunch);
  }
}
