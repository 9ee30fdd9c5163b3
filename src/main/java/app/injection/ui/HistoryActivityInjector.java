/*
 * Fills a DebugDrawerHistoryActivity from four javax.inject providers: a PerformanceTraceManager,
 * an AnalyticsFacade, a theme LiveData and a ThemedActivityHelper. injectMembers resolves them in
 * that order and hands each to a static setter that writes one field. TraceActivityInjector does
 * the same for DebugDrawerTraceActivity.
 */
package app.injection.ui;

import javax.inject.Provider;

import androidx.lifecycle.LiveData;

import app.debugdrawer.PerformanceTraceManager;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;
import com.zennetec.sdk.analytics.AnalyticsFacade;

public final class HistoryActivityInjector implements dagger.MembersInjector<DebugDrawerHistoryActivity> {
  /**
   * Its value ends up in performanceTraceManager through injectViewModel.
   */
  private final Provider<PerformanceTraceManager> modelProvider;
  private final Provider<AnalyticsFacade> analyticsProvider;
  private final Provider<LiveData<ThemeColors>> stateProvider;
  private final Provider<ThemedActivityHelper> themedActivityHelperProvider;

  public HistoryActivityInjector(Provider<PerformanceTraceManager> modelProvider, Provider<AnalyticsFacade> analyticsProvider, Provider<LiveData<ThemeColors>> stateProvider, Provider<ThemedActivityHelper> themedActivityHelperProvider) {
    this.modelProvider = modelProvider;
    this.analyticsProvider = analyticsProvider;
    this.stateProvider = stateProvider;
    this.themedActivityHelperProvider = themedActivityHelperProvider;
  }

  public static HistoryActivityInjector create(Provider<PerformanceTraceManager> modelProvider, Provider<AnalyticsFacade> analyticsProvider, Provider<LiveData<ThemeColors>> stateProvider, Provider<ThemedActivityHelper> themedActivityHelperProvider) {
    return new HistoryActivityInjector(modelProvider, analyticsProvider, stateProvider, themedActivityHelperProvider);
  }

  /**
   * Each provider is resolved once per call; if one throws, the fields after it stay as they were.
   */
  @Override
  public void injectMembers(DebugDrawerHistoryActivity instance) {
    injectViewModel(instance, modelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectState(instance, stateProvider.get());
    // The ThemedActivityHelper is applied last, after the theme LiveData is in place.
    injectBus(instance, themedActivityHelperProvider.get());
  }

  public static void injectViewModel(DebugDrawerHistoryActivity instance, PerformanceTraceManager model) {
    instance.performanceTraceManager = model;
  }

  public static void injectAnalytics(DebugDrawerHistoryActivity instance, AnalyticsFacade analytics) {
    instance.analytics = analytics;
  }

  /**
   * The LiveData reference is kept, so the activity follows later theme values instead of a copy
   * taken now.
   */
  public static void injectState(DebugDrawerHistoryActivity instance, LiveData<ThemeColors> state) {
    instance.state = state;
  }

  public static void injectBus(DebugDrawerHistoryActivity instance, ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }
}
