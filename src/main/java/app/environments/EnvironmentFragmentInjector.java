/*
 * Static setters that assign dependencies straight into an InstanceListFragment's fields, so each
 * target field must be public for this class in another package to reach it. Each setter is
 * independent and overwrites its field, so a second call keeps the last value, and nothing here
 * checks for null. Two setters hand over javax.inject Providers rather than values, which lets the
 * fragment fetch the analytics tracker and theme colors when it needs them.
 */
package app.environments;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.environments.InstanceListFragment;
import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.utils.NetworkMonitor;


import app.model.ThemeColors;
import app.res.AlertDialogFactory;

import javax.inject.Provider;

import alerts.ConnectionAlertManager;

public final class EnvironmentFragmentInjector {
  public static void setStore(InstanceListFragment instance, EnvironmentListAdapter store) {
    instance.adapter = store;
  }

  public static void setAnalyticsSource(InstanceListFragment instance,
      Provider<AppseeAnalyticsTracker> analyticsSource) {
    // The Provider is stored unresolved; the tracker is only obtained when the fragment calls get
    // on it.
    instance.appseeAnalyticsTracker = analyticsSource;
  }

  public static void setListener(InstanceListFragment instance, ConnectionAlertManager listener) {
    instance.connectionAlertManager = listener;
  }

  public static void setConfig(InstanceListFragment instance, NetworkMonitor config) {
    instance.connectivityHelper = config;
  }

  public static void setEnvironmentModel(InstanceListFragment instance,
      EnvironmentModel environmentModel) {
    instance.demoEnvironment = environmentModel;
  }

  public static void setStateHolder(InstanceListFragment instance,
      LoginErrorPresenter stateHolder) {
    instance.loginErrorPresenter = stateHolder;
  }

  public static void setHandler(InstanceListFragment instance, Handler handler) {
    instance.handler = handler;
  }

  public static void setLogger(InstanceListFragment instance, NetworkHelper logger) {
    // The NetworkHelper argument ends up in the field named preferenceStore, so trace its use
    // under that field name.
    instance.preferenceStore = logger;
  }

  public static void setSettings(InstanceListFragment instance, EnvironmentManager settings) {
    instance.serviceNow = settings;
  }

  public static void setModelSource(InstanceListFragment instance,
      Provider<ThemeColors> modelSource) {
    // Also stored unresolved, so theme colors are fetched when the fragment calls get, not at
    // injection time.
    instance.themeColors = modelSource;
  }

  public static void setLiveState(InstanceListFragment instance,
      LiveData<ThemeColors> liveState) {
    instance.themeColorsLiveData = liveState;
  }

  public static void setNavigator(InstanceListFragment instance, AlertDialogFactory navigator) {
    instance.themedAlertDialog = navigator;
  }

  public static void setViewModelFactory(InstanceListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
