package app.chart2;

import androidx.lifecycle.LiveData;

import chart.description.ChartDescriber;


/**
 * Static setters for DetailScreen fields. The field named preferences actually holds a
 * ChartDescriber.
 */
public final class ScreenMembersInjector {
  public static void injectPreferences(DetailScreen instance, ChartDescriber preferences) {
    instance.preferences = preferences;
  }

  public static void injectAppseeEventTracker(DetailScreen instance, ChartAnalyticsTracker appseeEventTracker) {
    instance.appseeEventTracker = appseeEventTracker;
  }

  public static void injectStringProvider(DetailScreen instance,
      DataVisualizationStringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectLiveData(DetailScreen instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }
}
