/*
 * Static setters that write dependencies straight into a ParameterActivity's fields. Each touches
 * one field, so they can run in any order. Method, parameter and field names differ: injectRouter
 * puts the TabStateHolder in viewModel, injectSettings puts the SecurityPolicy in securityPolicy,
 * and injectNavigator puts the ThemedActivityHelper in themeProvider. injectAnalytics stores the
 * provider, not a tracker.
 */
package app.action;

import androidx.lifecycle.LiveData;

import app.offline4.TabStateHolder;
import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.SecurityPolicy;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;
import javax.inject.Provider;

public final class ParameterActivityMembersInjector {
  public static void injectAnalytics(ParameterActivity instance,
      Provider<AppseeAnalyticsTracker> analytics) {
    instance.analyticsTracker = analytics;
  }

  public static void injectRouter(ParameterActivity instance, TabStateHolder router) {
    instance.viewModel = router;
  }

  public static void injectSettings(ParameterActivity instance, SecurityPolicy settings) {
    instance.securityPolicy = settings;
  }

  public static void injectState(ParameterActivity instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectNavigator(ParameterActivity instance,
      ThemedActivityHelper navigator) {
    instance.themeProvider = navigator;
  }
}
