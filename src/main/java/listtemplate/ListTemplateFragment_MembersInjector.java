package listtemplate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.debugdrawer.PerformanceTraceReporter;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppScopeResolver;

import footer.FooterControl;

import javax.inject.Provider;

import obrelia.NotificationSettings;

/**
 * Static setters for ListTemplateFragment's own injected fields, one field each (its bases' fields
 * have their own injectors).
 */
public final class ListTemplateFragment_MembersInjector {
  public static void injectSession(ListTemplateFragment instance, EnvironmentManager session) {
    instance.session = session;
  }

  public static void injectOfflineMode(ListTemplateFragment instance, OfflineModeManager offlineMode) {
    instance.offlineMode = offlineMode;
  }

  public static void injectAnalyticsProvider(ListTemplateFragment instance, Provider<AppScopeResolver> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectFooterLoader(ListTemplateFragment instance, FooterControl footerLoader) {
    instance.footerLoader = footerLoader;
  }

  public static void injectImageLoader(ListTemplateFragment instance, NotificationSettings imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectIsLoading(ListTemplateFragment instance, LiveData<Boolean> isLoading) {
    instance.isLoading = isLoading;
  }

  public static void injectSdkClient(ListTemplateFragment instance, ApiVersion sdkClient) {
    instance.sdkClient = sdkClient;
  }

  public static void injectViewModelFactory(ListTemplateFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDocumentRepository(ListTemplateFragment instance, DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  public static void injectDestinationNavigator(ListTemplateFragment instance, TabBarViewModel destinationNavigator) {
    instance.destinationNavigator = destinationNavigator;
  }

  public static void injectDataSource(ListTemplateFragment instance, PerformanceTraceReporter dataSource) {
    instance.dataSource = dataSource;
  }

  public static void injectIntentFactory(ListTemplateFragment instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }
}
