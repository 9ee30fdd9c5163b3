/*
 * Static setters that write dependencies directly into public fields of an
 * EnvironmentManagementActivity. Each method sets one field with no checks, so the last call for a
 * field wins. Parameter names, field names and types often differ; for example, a TabStateHolder
 * lands in analyticsTracker and an OfflineModeManager in networkMonitor, so trace uses by field
 * name. The Boolean flag arrives as a javax.inject Provider, which lets the activity read the
 * value when it calls get rather than at injection.
 */
package app.environments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.auth.environments.EnvironmentModel;


import app.notifications2.PostNotificationPermissionHandler;
import app.offline4.TabStateHolder;
import app.res.OfflineModeManager;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

import javax.inject.Provider;

public final class EnvironmentManagementActivityInjector {
  public static void setEnvironmentModel(EnvironmentManagementActivity instance,
      EnvironmentModel environmentModel) {
    instance.environment = environmentModel;
  }

  public static void setStateHolder(EnvironmentManagementActivity instance,
      LoginErrorPresenter stateHolder) {
    instance.environmentErrorHandler = stateHolder;
  }

  public static void setRepository(EnvironmentManagementActivity instance,
      EnvironmentRepository repository) {
    instance.environmentRepository = repository;
  }

  public static void setBusyFlag(EnvironmentManagementActivity instance,
      Provider<Boolean> busyFlag) {
    instance.instanceSwitchEnabledFlagProvider = busyFlag;
  }

  public static void setGateway(EnvironmentManagementActivity instance, OfflineModeManager gateway) {
    instance.networkMonitor = gateway;
  }

  public static void setLoginState(EnvironmentManagementActivity instance, TabStateHolder loginState) {
    instance.analyticsTracker = loginState;
  }

  public static void setUtils(EnvironmentManagementActivity instance, AppPreferenceManager utils) {
    instance.preferences = utils;
  }

  public static void setNavigator(EnvironmentManagementActivity instance,
      PostNotificationPermissionHandler navigator) {
    instance.pushNotificationPermissionHelper = navigator;
  }

  public static void setSettings(EnvironmentManagementActivity instance, EnvironmentManager settings) {
    // The EnvironmentManager goes into instanceSwitcher, while setEnvironmentModel fills the
    // separate environment field.
    instance.instanceSwitcher = settings;
  }

  public static void setHeaderData(EnvironmentManagementActivity instance,
      LiveData<ThemeColors> headerData) {
    instance.themeColorsLiveData = headerData;
  }

  public static void setRouter(EnvironmentManagementActivity instance, ThemedActivityHelper router) {
    // A ThemedActivityHelper is stored in navigator, whereas the method named setNavigator fills
    // pushNotificationPermissionHelper, so the method names do not match the fields they fill.
    instance.navigator = router;
  }

  public static void setViewModelFactory(EnvironmentManagementActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
