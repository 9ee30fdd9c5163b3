/*
 * Static setters that assign dependencies into the fields of a LinkRoutingFragment, one field per
 * method. Each method only writes its field and does no null checking, and no method reads
 * another's field, so the calls can come in any order. The auth config, the analytics tracker and
 * the custom tabs customizer are stored as javax.inject providers rather than instances, which
 * leaves the fragment to resolve them when it needs them. The theme colors arrive as LiveData for
 * the fragment to observe.
 */
package app.deeplink;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer;
import com.zennetec.mobilesky.deeplink.LinkRoutingFragment;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.auth.AuthConfigProvider;


import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import javax.inject.Provider;

import com.zennetec.sdk.CustomTabsCustomizer;
import browser.ExternalBrowserManager;

public final class DeepLinkFragmentInjector {
  public static void injectViewModelFactory(LinkRoutingFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectServiceNow(LinkRoutingFragment instance, EnvironmentManager serviceNow) {
    instance.serviceNow = serviceNow;
  }

  public static void injectBrowserMatcherProvider(LinkRoutingFragment instance,
      Provider<AuthConfigProvider> browserMatcherProvider) {
    instance.browserMatcherProvider = browserMatcherProvider;
  }

  public static void injectThemeColors(LinkRoutingFragment instance,
      LiveData<ThemeColors> themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectDocumentRepository(LinkRoutingFragment instance,
      DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  public static void injectAppseeAnalyticsTracker(LinkRoutingFragment instance,
      Provider<AppseeAnalyticsTracker> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

  /**
   * Only the provider is stored; no customizer is obtained until the fragment calls get() on it.
   */
  public static void injectCustomTabsOptions(LinkRoutingFragment instance,
      Provider<CustomTabsCustomizer> customTabsOptions) {
    instance.customTabsOptions = customTabsOptions;
  }

  public static void injectExternalBrowserManager(LinkRoutingFragment instance,
      ExternalBrowserManager externalBrowserManager) {
    instance.externalBrowserManager = externalBrowserManager;
  }

  public static void injectInternalLinkRoutingErrorHandler(LinkRoutingFragment instance,
      DeepLinkErrorDisplayer internalLinkRoutingErrorHandler) {
    instance.internalLinkRoutingErrorHandler = internalLinkRoutingErrorHandler;
  }
}
