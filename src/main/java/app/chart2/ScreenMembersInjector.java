/*
 * Assigns four DataVisualizationFragment fields through static setters, one field per method. Each
 * setter overwrites its field with whatever it is given, null included, so those fields must be
 * reachable from this package.
 */
package app.chart2;

import androidx.lifecycle.LiveData;

import chart.description.ChartDescriber;


/**
 * Static setters for DataVisualizationFragment fields. The field named preferences actually holds a
 * ChartDescriber.
 */
public final class ScreenMembersInjector {
  public static void injectPreferences(DataVisualizationFragment instance, ChartDescriber preferences) {
    instance.preferences = preferences;
  }

  public static void injectAppseeEventTracker(DataVisualizationFragment instance, ChartAnalyticsTracker appseeEventTracker) {
    instance.appseeEventTracker = appseeEventTracker;
  }

  public static void injectStringProvider(DataVisualizationFragment instance,
      ChartTextProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectLiveData(DataVisualizationFragment instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }
}
