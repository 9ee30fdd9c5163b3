package app.injection.ui;

import androidx.lifecycle.LiveData;

import app.debugdrawer.PerformanceTraceManager;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;
import com.zennetec.sdk.analytics.AnalyticsFacade;

/**
 * Static setters for the history activity; the trace manager is stored as passed.
 */
public final class HistoryActivityInjector implements dagger.MembersInjector<DebugDrawerHistoryActivity> {
  public static void injectViewModel(DebugDrawerHistoryActivity instance, PerformanceTraceManager model) {
    instance.performanceTraceManager = model;
  }

  public static void injectAnalytics(DebugDrawerHistoryActivity instance, AnalyticsFacade analytics) {
    instance.analytics = analytics;
  }

  public static void injectState(DebugDrawerHistoryActivity instance, LiveData<ThemeColors> state) {
    instance.state = state;
  }

  /**
   * The themed activity helper is stored in the field the activity uses for themed setup.
   */
  public static void injectBus(DebugDrawerHistoryActivity instance, ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }
}
