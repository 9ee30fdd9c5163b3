/*
 * Assigns each dependency of a SettingsFragment to a field through static setters that do no
 * checks, so null is stored as given. The setter names often differ from the fields they fill (for
 * example, injectApiVersionProvider writes sdkSettings), so when tracing where the fragment uses a
 * dependency, follow the field named in the body, not the method name. Each setter writes a
 * different field, so the order of calls does not matter. Provider arguments defer creation until
 * the fragment calls get() on them.
 */
package app.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.mobilesky.utils.AppFeedbackManager;
import com.zennetec.mobilesky.parameter.clientscript.ClientScriptLogger;
import com.zennetec.sdk.ApiVersion;
import app.ui.components.AppConfig;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AnalyticsSettingsProvider;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;


import app.logging.RemoteLogSender;

import app.res.OfflineModeManager;

import app.model.ThemeColors;

import app.di.factory.ImpersonationDialog;

import app.environment.EnvironmentLauncherHost;

import app.filter2.PinLockManager;

import app.auth.networktoken.DeviceRegistrationManager;

import app.settings.ErrorReporter;

import impersonation.ImpersonationViewModel;

import javax.inject.Provider;

import config.AppConfigManager;

import app.refresh.ClientRefreshManager;

public final class ProfileMembersInjector {
  public static void injectApiVersionProvider(SettingsFragment instance,
      Provider<ApiVersion> apiVersionProvider) {
    // Code in the fragment that reads sdkSettings gets this ApiVersion provider.
    instance.sdkSettings = apiVersionProvider;
  }

  public static void injectAppConfigManager(SettingsFragment instance,
      AppConfigManager appConfigManager) {
    // The AppConfigManager ends up in featureAvailability; appConfig, set further down, holds a
    // different type, AppConfig.
    instance.featureAvailability = appConfigManager;
  }

  public static void injectAnalyticsTracker(SettingsFragment instance,
      Provider<AppseeAnalyticsTracker> analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The AnalyticsSettingsProvider provider is stored as analyticsEvents, beside the tracker
   * provider held in analyticsTracker.
   */
  public static void injectTrackingSource(SettingsFragment instance,
      Provider<AnalyticsSettingsProvider> trackingSource) {
    instance.analyticsEvents = trackingSource;
  }

  public static void injectClientRefreshManager(SettingsFragment instance,
      ClientRefreshManager clientRefreshManager) {
    instance.requestHelper = clientRefreshManager;
  }

  public static void injectClientScriptLogger(SettingsFragment instance,
      ClientScriptLogger clientScriptLogger) {
    instance.clientScriptParams = clientScriptLogger;
  }

  public static void injectPreAuthPolicy(SettingsFragment instance,
      DeviceRegistrationManager preAuthPolicy) {
    // The DeviceRegistrationManager is kept in webViewConfig.
    instance.webViewConfig = preAuthPolicy;
  }

  public static void injectEnvironmentLauncherHost(SettingsFragment instance,
      EnvironmentLauncherHost environmentLauncherHost) {
    instance.environmentLauncher = environmentLauncherHost;
  }

  public static void injectAppFeedbackManager(SettingsFragment instance,
      AppFeedbackManager appFeedbackManager) {
    // The AppFeedbackManager is kept in locationHelper.
    instance.locationHelper = appFeedbackManager;
  }

  public static void injectRemoteLogSender(SettingsFragment instance,
      RemoteLogSender remoteLogSender) {
    instance.logger = remoteLogSender;
  }

  public static void injectImpersonationDialog(SettingsFragment instance,
      Provider<ImpersonationDialog> impersonationDialog) {
    instance.actionsSheet = impersonationDialog;
  }

  /**
   * This setter stores one ImpersonationViewModel in userPreferences, while the next stores a
   * provider of the same type in userPreferencesProvider, so the fragment can hold a fixed
   * instance and a provider side by side.
   */
  public static void injectImpersonation(SettingsFragment instance,
      ImpersonationViewModel impersonation) {
    instance.userPreferences = impersonation;
  }

  public static void injectImpersonationProvider(SettingsFragment instance,
      Provider<ImpersonationViewModel> impersonationProvider) {
    instance.userPreferencesProvider = impersonationProvider;
  }

  /**
   * Each get() on this provider yields a LiveData<Boolean>, which the fragment reaches through
   * isLocationEnabled.
   */
  public static void injectTokenSource(SettingsFragment instance,
      Provider<LiveData<Boolean>> tokenSource) {
    instance.isLocationEnabled = tokenSource;
  }

  public static void injectFlag(SettingsFragment instance, LiveData<Boolean> flag) {
    // The plain LiveData<Boolean> flag is kept as isLoading, apart from the provider stored in
    // isLocationEnabled.
    instance.isLoading = flag;
  }

  public static void injectUrlLinkHandler(SettingsFragment instance,
      UrlLinkHandler urlLinkHandler) {
    instance.networkStatus = urlLinkHandler;
  }

  public static void injectSessionRepository(SettingsFragment instance,
      SessionRepository sessionRepository) {
    instance.instanceRepository = sessionRepository;
  }

  public static void injectPinLockManager(SettingsFragment instance,
      PinLockManager pinLockManager) {
    instance.featureFlags = pinLockManager;
  }

  public static void injectAppConfig(SettingsFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectPropertiesProvider(SettingsFragment instance,
      Provider<ServerPropertiesStore> propertiesProvider) {
    instance.propertiesProvider = propertiesProvider;
  }

  public static void injectServiceNowClient(SettingsFragment instance,
      EnvironmentManager serviceNowClient) {
    // The EnvironmentManager is kept in authManager.
    instance.authManager = serviceNowClient;
  }

  public static void injectErrorReporter(SettingsFragment instance, ErrorReporter errorReporter) {
    instance.errorDialogHelper = errorReporter;
  }

  public static void injectThemeColors(SettingsFragment instance,
      LiveData<ThemeColors> themeColors) {
    // The theme-colour LiveData is kept in geolocationStatus, so observers of that field receive
    // ThemeColors values.
    instance.geolocationStatus = themeColors;
  }

  public static void injectOfflineModeTracker(SettingsFragment instance,
      OfflineModeManager offlineModeTracker) {
    // The OfflineModeManager is kept in tabsFeature.
    instance.tabsFeature = offlineModeTracker;
  }

  public static void injectViewModelFactory(SettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
