/*
 * Assigns injected dependencies to a SearchFragment's fields, with one static method per field:
 * the navigation adapter, the input method manager, the analytics tracker provider and the
 * theme-colors live data. Each method overwrites its field with the value passed in.
 */
package app.search;

import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;


import javax.inject.Provider;

public final class SearchFragment_MembersInjector
{
  public static void injectAdapter(SearchFragment instance, NavigationAdapter p)
  {
    instance.adapter = p;
  }

  public static void injectInputMethodManager(SearchFragment instance,
      InputMethodManager p)
  {
    instance.inputMethodManager = p;
  }

  public static void injectAnalytics(SearchFragment instance,
      Provider<AppseeAnalyticsTracker> p)
  {
    instance.analyticsProvider = p;
  }

  public static void injectSearchState(SearchFragment instance,
      LiveData<ThemeColors> p)
  {
    instance.searchLiveData = p;
  }
}
