/*
 * Static setters that fill a ParameterFragment's fields after it is created. Each writes exactly
 * one field and none depends on another, so they can run in any order. injectRepository stores the
 * SessionManager in snackbarDisplayManager, and injectAnalytics keeps a Provider so the fragment
 * resolves the tracker itself.
 */
package app.action;

import androidx.lifecycle.LiveData;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import app.ui.components.SessionManager;
import com.zennetec.mobilesky.parameter.ParameterFragment;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import app.model.ThemeColors;
import javax.inject.Provider;

public final class ParameterViewModelInjector {
  public static void injectAnalytics(ParameterFragment instance,
      Provider<AppseeAnalyticsTracker> analytics) {
    instance.analytics = analytics;
  }

  public static void injectRepository(ParameterFragment instance, SessionManager repository) {
    instance.snackbarDisplayManager = repository;
  }

  public static void injectState(ParameterFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  /**
   * Takes the concrete ViewModelFactory, not the generic ViewModelProvider.Factory used by the
   * other fragments.
   */
  public static void injectFactory(ParameterFragment instance,
      ViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
