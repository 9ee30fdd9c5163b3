/*
 * Writes injected values into the fields of a FilterValueListFragment, one static method per
 * field, with no checks or state of its own.
 */
package app.filter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import javax.inject.Provider;

public final class ValueListBinder {
  public static void injectContext(FilterValueListFragment filterValueListFragment, ApiVersion apiVersion) {
    filterValueListFragment.settingsProvider = apiVersion;
  }

  /**
   * The Provider is kept rather than a tracker, so the tracker is obtained by calling get() when
   * the fragment needs it.
   */
  public static void injectAnalytics(FilterValueListFragment filterValueListFragment,
      Provider<AppseeAnalyticsTracker> provider) {
    filterValueListFragment.analyticsTracker = provider;
  }

  public static void injectState(FilterValueListFragment filterValueListFragment,
      LiveData<ThemeColors> liveData) {
    filterValueListFragment.stateLiveData = liveData;
  }

  public static void injectViewModelFactory(FilterValueListFragment filterValueListFragment,
      ViewModelProvider.Factory factory) {
    filterValueListFragment.viewModelFactory = factory;
  }
}
