/*
 * Fills a DebugDrawerTraceActivity from four javax.inject providers. injectMembers resolves the
 * trace manager, analytics facade, theme LiveData and ThemedActivityHelper in that order and
 * passes each to a static setter that assigns one field. HistoryActivityInjector follows the same
 * pattern for its activity.
 */
package app.injection.ui;

import javax.inject.Provider;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity;
import com.zennetec.sdk.analytics.AnalyticsFacade;

public final class TraceActivityInjector implements
    dagger.MembersInjector<DebugDrawerTraceActivity> {
  /**
   * Fully qualified, but the same PerformanceTraceManager type that TraceModelFactory passes to
   * ListViewModel.
   */
  private final Provider<app.debugdrawer.PerformanceTraceManager> modelProvider;
  private final Provider<AnalyticsFacade> analyticsProvider;
  private final Provider<LiveData<ThemeColors>> stateProvider;
  private final Provider<ThemedActivityHelper> themedActivityHelperProvider;

  public TraceActivityInjector(Provider<app.debugdrawer.PerformanceTraceManager> modelProvider, Provider<AnalyticsFacade> analyticsProvider, Provider<LiveData<ThemeColors>> stateProvider, Provider<ThemedActivityHelper> themedActivityHelperProvider) {
    this.modelProvider = modelProvider;
    this.analyticsProvider = analyticsProvider;
    this.stateProvider = stateProvider;
    this.themedActivityHelperProvider = themedActivityHelperProvider;
  }

  public static TraceActivityInjector create(Provider<app.debugdrawer.PerformanceTraceManager> modelProvider, Provider<AnalyticsFacade> analyticsProvider, Provider<LiveData<ThemeColors>> stateProvider, Provider<ThemedActivityHelper> themedActivityHelperProvider) {
    return new TraceActivityInjector(modelProvider, analyticsProvider, stateProvider, themedActivityHelperProvider);
  }

  /**
   * Four resolutions per call; a provider that throws stops the sequence and leaves the later
   * fields untouched.
   */
  @Override
  public void injectMembers(DebugDrawerTraceActivity instance) {
    injectViewModel(instance, modelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectState(instance, stateProvider.get());
    injectBus(instance, themedActivityHelperProvider.get());
  }

  public static void injectViewModel(DebugDrawerTraceActivity instance,
      app.debugdrawer.PerformanceTraceManager model) {
    instance.performanceTraceManager = model;
  }

  public static void injectAnalytics(DebugDrawerTraceActivity instance, AnalyticsFacade analytics) {
    instance.analytics = analytics;
  }

  /**
   * Keeps the LiveData reference, so the activity observes later theme changes.
   */
  public static void injectState(DebugDrawerTraceActivity instance, LiveData<ThemeColors> state) {
    instance.state = state;
  }

  /**
   * injectMembers calls this last, after the theme state is assigned.
   */
  public static void injectBus(DebugDrawerTraceActivity instance,
      ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }
}
