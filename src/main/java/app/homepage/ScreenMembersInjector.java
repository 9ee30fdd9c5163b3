/*
 * Writes dependencies straight into the fields of an AlpFragment. Each static setter assigns one
 * fragment field, so those fields must be visible from this package. The instance method
 * injectMembers does nothing, which means a caller has to invoke every needed setter itself, in
 * any order, before the fragment reads them. Several setters write to a field whose name differs
 * from the setter's, so the field assigned, not the method name, says what is set.
 */
package app.homepage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.clp.sections.SectionViewTypeMapper;
import app.debugdrawer.PerformanceTraceReporter;
import app.environment.EnvironmentLauncherHost;
import app.globalsearch.GlobalSearchDestinationLauncher;
import app.model.ThemeColors;
import app.reports.ActionCacheKeyResolver;

import chat.ChatLauncherIconStyler;

import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.VirtualAgentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ChartAccessibilityRepo;
import com.zennetec.sdk.utils.NetworkMonitor;

import dagger.MembersInjector;

import com.zennetec.sdk.auth.AccountStore;
import di.session.ThemeRepository;

import javax.inject.Provider;

import obrelia.NotificationSettings;

import settings.HubSettingsRepository;

public final class ScreenMembersInjector implements MembersInjector<AlpFragment> {
  // Members are set through the static methods below.
  @Override
  public void injectMembers(AlpFragment instance) {
  }

  public static void setSectionViewTypeMapper(AlpFragment instance,
      SectionViewTypeMapper sectionViewTypeMapper) {
    instance.sectionViewTypeMapper = sectionViewTypeMapper;
  }

  /**
   * Stores the VirtualAgentManager into the virtualAgentManager field.
   */
  public static void setSdkConfig(AlpFragment instance, VirtualAgentManager virtualAgentManager) {
    instance.virtualAgentManager = virtualAgentManager;
  }

  /**
   * Keeps the provider itself, so the fragment obtains a tracker only when it calls get().
   */
  public static void setAnalyticsProvider(AlpFragment instance,
      Provider<AppseeAnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  /**
   * Fills the tabNavigator field with the TabBarViewModel.
   */
  public static void setDynamicMenu(AlpFragment instance, TabBarViewModel tabNavigator) {
    instance.tabNavigator = tabNavigator;
  }

  /**
   * Fills the chatProperties field with the ChartAccessibilityRepo.
   */
  public static void setProperties(AlpFragment instance,
      ChartAccessibilityRepo chatProperties) {
    instance.chatProperties = chatProperties;
  }

  public static void setAlpController(AlpFragment instance, AlpController alpController) {
    instance.alpController = alpController;
  }

  /**
   * Fills the navigator field with an EnvironmentLauncherHost; the GlobalSearchDestinationLauncher
   * goes to destinationFactory through setNavigator.
   */
  public static void setDataSource(AlpFragment instance, EnvironmentLauncherHost navigator) {
    instance.navigator = navigator;
  }

  public static void setNetworkMonitor(AlpFragment instance, NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  /**
   * Fills the hubSettingsRepository field.
   */
  public static void setSettings(AlpFragment instance,
      HubSettingsRepository hubSettingsRepository) {
    instance.hubSettingsRepository = hubSettingsRepository;
  }

  public static void setNavigator(AlpFragment instance,
      GlobalSearchDestinationLauncher destinationFactory) {
    instance.destinationFactory = destinationFactory;
  }

  /**
   * The fragment receives the LiveData itself and has to observe it to see the boolean change.
   */
  public static void setStateLiveData(AlpFragment instance, LiveData<Boolean> stateLiveData) {
    instance.stateLiveData = stateLiveData;
  }

  public static void setDeepLinkNavigator(AlpFragment instance,
      DeepLinkNavigator deepLinkNavigator) {
    instance.deepLinkNavigator = deepLinkNavigator;
  }

  /**
   * Fills the sessionInfo field with a UrlLinkHandler.
   */
  public static void setSessionInfo(AlpFragment instance, UrlLinkHandler sessionInfo) {
    instance.sessionInfo = sessionInfo;
  }

  public static void setDeviceInfo(AlpFragment instance, NotificationSettings deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  /**
   * Fills the preferences field with a ChatLauncherIconStyler.
   */
  public static void setPreferences(AlpFragment instance, ChatLauncherIconStyler preferences) {
    instance.preferences = preferences;
  }

  /**
   * Fills the alpActionLauncherFacade field with an OfflineAttachmentResolver.
   */
  public static void setConnectivity(AlpFragment instance,
      OfflineAttachmentResolver alpActionLauncherFacade) {
    instance.alpActionLauncherFacade = alpActionLauncherFacade;
  }

  /**
   * Fills the performActionResolver field with the ActionCacheKeyResolver.
   */
  public static void setActionResolver(AlpFragment instance,
      ActionCacheKeyResolver performActionResolver) {
    instance.performActionResolver = performActionResolver;
  }

  public static void setEventSink(AlpFragment instance,
      PerformanceTraceReporter eventSink) {
    instance.eventSink = eventSink;
  }

  /**
   * As with the analytics tracker, the theme is passed as a provider, so colors are looked up on
   * each get().
   */
  public static void setThemeProvider(AlpFragment instance,
      Provider<ThemeColors> themeProvider) {
    instance.themeProvider = themeProvider;
  }

  public static void setAccountStore(AlpFragment instance, AccountStore accountStore) {
    instance.accountStore = accountStore;
  }

  public static void setThemeRepository(AlpFragment instance, ThemeRepository themeRepository) {
    instance.themeRepository = themeRepository;
  }

  public static void setViewModelFactory(AlpFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Fills the chatAvailability field with the ApiVersion.
   */
  public static void setChatAvailability(AlpFragment instance, ApiVersion chatAvailability) {
    instance.chatAvailability = chatAvailability;
  }
}
