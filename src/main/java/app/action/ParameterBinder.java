/*
 * Assigns the dependencies of a ParameterTemplateFragment one field at a time. Each static method
 * takes the fragment and a single value and writes that value straight into a field of the
 * fragment, with no checks, no copying and no return value. The class keeps no state of its own,
 * so a call affects only the fragment passed in, and a null argument is stored as null. These
 * setters must run before the fragment reads the fields they fill.
 */
package app.action;

import android.os.Handler;

import androidx.lifecycle.LiveData;

import alerts.AlertTextFormatter;
import app.common.CalendarProvider;
import app.common.DialogBuilder;
import app.factory.AnalyticsTracker;
import app.model.ThemeColors;
import app.permission.PermissionFacade;
import app.res.OfflineModeManager;
import com.zennetec.mobilesky.parameter.ParameterTemplateFragment;
import com.zennetec.mobilesky.parameter.clientscript.ClientScriptLogger;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.storage.SecureStorage;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import obrelia.NotificationSettings;
import javax.inject.Provider;

/**
 * Final, with only static members, so no instance of it is ever needed.
 */
public final class ParameterBinder {
  public static void injectEventSink(ParameterTemplateFragment parameterTemplateFragment, AlertTextFormatter alertTextFormatter) {
    parameterTemplateFragment.alertTextProvider = alertTextFormatter;
  }

  /**
   * The Provider itself is stored rather than an ApiVersion. The fragment therefore obtains the
   * value by calling get() at the point of use, not at injection time.
   */
  public static void injectAnalyticsProvider(ParameterTemplateFragment parameterTemplateFragment, Provider<ApiVersion> provider) {
    parameterTemplateFragment.apiVersionProvider = provider;
  }

  /**
   * As with the other Provider setters, no tracker is created here. The field keeps the Provider,
   * and the fragment calls get() when it needs a tracker.
   */
  public static void injectAnalytics(ParameterTemplateFragment parameterTemplateFragment, Provider<AppseeAnalyticsTracker> provider) {
    parameterTemplateFragment.analyticsTracker = provider;
  }

  public static void injectPanelState(ParameterTemplateFragment parameterTemplateFragment, TabBarViewModel tabBarViewModel) {
    parameterTemplateFragment.tabBarViewModel = tabBarViewModel;
  }

  public static void injectScriptRegistry(ParameterTemplateFragment parameterTemplateFragment, ClientScriptLogger clientScriptLogger) {
    parameterTemplateFragment.clientScriptLogger = clientScriptLogger;
  }

  public static void injectScriptHost(ParameterTemplateFragment parameterTemplateFragment, CalendarProvider calendarProvider) {
    parameterTemplateFragment.dateTimePickerCalendarProvider = calendarProvider;
  }

  public static void injectStorage(ParameterTemplateFragment parameterTemplateFragment, SecureStorage secureStorage) {
    parameterTemplateFragment.secureStorage = secureStorage;
  }

  /**
   * The fragment gets a LiveData stream rather than a plain flag. It can read the current loading
   * value or observe later changes instead of holding one fixed value.
   */
  public static void injectLoading(ParameterTemplateFragment parameterTemplateFragment, LiveData<Boolean> liveData) {
    parameterTemplateFragment.loadingState = liveData;
  }

  /**
   * The Handler decides which thread runs the work the fragment posts through it, namely the
   * thread of the Handler's Looper.
   */
  public static void injectHandler(ParameterTemplateFragment parameterTemplateFragment, Handler handler) {
    parameterTemplateFragment.handler = handler;
  }

  public static void injectDisposable(ParameterTemplateFragment parameterTemplateFragment, NotificationSettings notificationSettings) {
    parameterTemplateFragment.mobileCardsPropertyProvider = notificationSettings;
  }

  public static void injectResources(ParameterTemplateFragment parameterTemplateFragment, OfflineModeManager offlineModeManager) {
    parameterTemplateFragment.offlineModeManager = offlineModeManager;
  }

  public static void injectNavigation(ParameterTemplateFragment parameterTemplateFragment, DialogBuilder dialogBuilder) {
    parameterTemplateFragment.parameterDialogHelper = dialogBuilder;
  }

  public static void injectRepository(ParameterTemplateFragment parameterTemplateFragment, AnalyticsTracker analyticsTracker) {
    parameterTemplateFragment.analyticsTracker = analyticsTracker;
  }

  public static void injectSession(ParameterTemplateFragment parameterTemplateFragment, PerformanceTraceTracker performanceTraceTracker) {
    parameterTemplateFragment.performanceTraceTracker = performanceTraceTracker;
  }

  public static void injectDispatcher(ParameterTemplateFragment parameterTemplateFragment, PermissionFacade permissionFacade) {
    parameterTemplateFragment.permissionFacade = permissionFacade;
  }

  public static void injectPermissions(ParameterTemplateFragment parameterTemplateFragment, AppPreferenceManager appPreferenceManager) {
    parameterTemplateFragment.appPreferenceManager = appPreferenceManager;
  }

  /**
   * Stores a Provider of ThemeColors, while injectStateData stores an observable LiveData of the
   * same type, so the fragment holds both forms.
   */
  public static void injectModelProvider(ParameterTemplateFragment parameterTemplateFragment, Provider<ThemeColors> provider) {
    parameterTemplateFragment.themeColors = provider;
  }

  public static void injectStateData(ParameterTemplateFragment parameterTemplateFragment, LiveData<ThemeColors> liveData) {
    parameterTemplateFragment.themeColorsLiveData = liveData;
  }

  public static void injectCache(ParameterTemplateFragment parameterTemplateFragment, ScriptErrorPresenter scriptErrorPresenter) {
    parameterTemplateFragment.scriptErrorPresenter = scriptErrorPresenter;
  }

  public static void injectFlags(ParameterTemplateFragment parameterTemplateFragment, ViewModelFactory viewModelFactory2) {
    parameterTemplateFragment.viewModelFactory = viewModelFactory2;
  }
}
