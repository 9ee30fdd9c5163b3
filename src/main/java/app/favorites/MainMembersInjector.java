/*
 * Fills the fields of a SettingsPreferencesFragment through static setters, each of which assigns
 * its argument to one field without checks. Every setter targets a distinct field, so the order of
 * calls does not matter and a null argument is stored as given. Some dependencies arrive as ready
 * objects or LiveData, and others as javax.inject.Provider values that the fragment resolves only
 * when it calls get().
 */
package app.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import di.session.ThemeRepository;

import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;


import app.res.OfflineModeManager;
import app.filter2.PinLockManager;
import app.model.ThemeColors;
import app.settings.theme.AccessibilityVoiceOver;
import settings.language.LanguageBinder;
import impersonation.ImpersonationViewModel;

import javax.inject.Provider;

public final class MainMembersInjector {
  public static void injectViewModelFactory(SettingsPreferencesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectThemeRepository(SettingsPreferencesFragment instance,
      ThemeRepository themeRepository) {
    instance.themeRepository = themeRepository;
  }

  /**
   * Theme colours reach this fragment as LiveData, so it can observe later theme changes rather
   * than hold one fixed value.
   */
  public static void injectThemeColors(SettingsPreferencesFragment instance,
      LiveData<ThemeColors> themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectPinManager(SettingsPreferencesFragment instance,
      PinLockManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectOfflineModeTracker(SettingsPreferencesFragment instance,
      OfflineModeManager offlineModeTracker) {
    instance.offlineModeTracker = offlineModeTracker;
  }

  /**
   * The value is a LanguageBinder, stored in the field settingsLanguageAccessibilityVoiceOver; it
   * is separate from the AccessibilityVoiceOver stored by the next setter.
   */
  public static void injectSettingsLanguageAccessibilityVoiceOver(
      SettingsPreferencesFragment instance,
      LanguageBinder settingsLanguageAccessibilityVoiceOver) {
    instance.settingsLanguageAccessibilityVoiceOver = settingsLanguageAccessibilityVoiceOver;
  }

  public static void injectSettingsAccessibilityVoiceOver(SettingsPreferencesFragment instance,
      AccessibilityVoiceOver settingsAccessibilityVoiceOver) {
    instance.settingsAccessibilityVoiceOver = settingsAccessibilityVoiceOver;
  }

  public static void injectNetworkHelper(SettingsPreferencesFragment instance,
      NetworkHelper networkHelper) {
    instance.networkHelper = networkHelper;
  }

  public static void injectApiVersionProvider(SettingsPreferencesFragment instance,
      Provider<ApiVersion> apiVersionProvider) {
    instance.apiVersionProvider = apiVersionProvider;
  }

  /**
   * This setter and the next both take a Provider<AppseeAnalyticsTracker> but fill two separate
   * fields, so each must be called for the fragment to have both set.
   */
  public static void injectAnalyticsTrackerProvider(SettingsPreferencesFragment instance,
      Provider<AppseeAnalyticsTracker> analyticsTrackerProvider) {
    instance.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static void injectAppseeAnalyticsTrackerProvider(SettingsPreferencesFragment instance,
      Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider) {
    instance.appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider;
  }

  /**
   * The field impersonationRepositoryProvider receives a provider of ImpersonationViewModel, so
   * the fragment builds or fetches that object only on get().
   */
  public static void injectImpersonationRepositoryProvider(SettingsPreferencesFragment instance,
      Provider<ImpersonationViewModel> impersonationRepositoryProvider) {
    instance.impersonationRepositoryProvider = impersonationRepositoryProvider;
  }

  public static void injectIsDark(SettingsPreferencesFragment instance,
      LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }
}
