/*
 * Static setters write an analytics tracker provider, left unresolved until the fragment calls
 * get, and a theme-colors LiveData straight into ChartReportFragment fields, which therefore must
 * be visible within this package.
 */
package app.chart;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;


import javax.inject.Provider;

public final class ChartReportFragmentMembersInjector {
  public static void injectAnalytics(ChartReportFragment instance,
      Provider<AppseeAnalyticsTracker> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

  public static void injectLiveState(ChartReportFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }
}
