/*
 * Static helpers that assign dependencies directly into fields of a DocumentScreenFragment, one
 * field per method, which requires those fields to be visible from this package. They keep no
 * state and impose no call order; each field stays at its default until its method is called.
 */
package app.dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.debugdrawer.PerformanceTraceReporter;
import pager.FragmentChangeListener;
import app.version.ApiVersionProvider;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;


import obrelia.SearchSettings;

public final class DocumentFragmentMembersInjector {
  public static void injectEmbeddedRouter(DocumentScreenFragment instance,
      ApiVersionProvider preferences) {
    instance.embeddedRouter=preferences;
  }

  public static void injectAnalytics(DocumentScreenFragment instance,
      javax.inject.Provider<AppseeAnalyticsTracker> analytics) {
    // Stores the provider rather than a tracker, so a tracker is fetched only when the fragment
    // calls get() on it.
    instance.analyticsLazy=analytics;
  }

  public static void injectUserSession(DocumentScreenFragment instance, FragmentChangeListener userSession) {
    instance.pageChangeListener=userSession;
  }

  public static void injectIntentFactory(DocumentScreenFragment instance,
      IntentFactory intentFactory) {
    instance.intentFactory=intentFactory;
  }

  public static void injectLoadingState(DocumentScreenFragment instance,
      LiveData<Boolean> loadingState) {
    // The LiveData holder itself is stored in headerVisible, so the fragment gets the holder
    // rather than a boolean fixed at injection time.
    instance.headerVisible=loadingState;
  }

  public static void injectNavigation(DocumentScreenFragment instance,
      PerformanceTraceReporter navigation) {
    instance.traceReporter=navigation;
  }

  public static void injectSettings(DocumentScreenFragment instance, SearchSettings settings) {
    instance.deviceConfig=settings;
  }

  public static void injectCallbacks(DocumentScreenFragment instance,
      DocumentCallbacks callbacks) {
    instance.documentCallbacks=callbacks;
  }

  public static void injectViewModelFactory(DocumentScreenFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory=factory;
  }
}
