package app.injection.ui;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity;
import com.zennetec.sdk.analytics.AnalyticsFacade;

/**
 * Static setters for the trace activity: analytics, theme state and themed helper.
 */
public final class TraceActivityInjector implements
    dagger.MembersInjector<DebugDrawerTraceActivity> {
  public static void injectViewModel(DebugDrawerTraceActivity instance,
      app.debugdrawer.PerformanceTraceManager model) {
    instance.performanceTraceManager = model;
  }

  public static void injectAnalytics(DebugDrawerTraceActivity instance, AnalyticsFacade analytics) {
    instance.analytics = analytics;
  }

  public static void injectState(DebugDrawerTraceActivity instance, LiveData<ThemeColors> state) {
    instance.state = state;
  }

  public static void injectBus(DebugDrawerTraceActivity instance,
      ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }
}
