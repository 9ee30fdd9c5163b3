/*
 * Static setters that each assign one dependency to a field of a CellsTemplateFragment, for field
 * injection by a dependency injection component. Each method only stores the given value and none
 * checks it for null. No method relies on another, so the calls can run in any order, but all must
 * finish before the fragment reads its fields. Method names often differ from the field they set;
 * for example injectSessionManager sets iconResolver and injectBaseUrl sets documentId. Check the
 * body before relying on a name.
 */
package app.cells;

import activitystream.LinkClickHandler;
import app.auth.networktoken.WebViewClientNetworkTokenHandler;
import app.injection.ui.DebugPreferences;
import app.model.ThemeColorsSupplier;
import app.res.OfflineModeManager;
import app.ui.components.PdfPageRenderer;
import app.webview2.WebViewClientDelegates;
import footer.FooterControl;
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineMediaRewriter;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.storage.SecureStorage;
import javax.inject.Provider;
import obrelia.SearchSettings;
import ui.scroll.ScrollDirectionDetector;
import email.ExternalEmailManager;

public final class ReportMembersInjector {
  /**
   * Stores the provider rather than a tracker, so the tracker is only obtained when the fragment
   * asks the provider for it.
   */
  public static void injectAnalyticsEvents(CellsTemplateFragment instance, Provider<AppseeAnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectSessionManager(CellsTemplateFragment instance, LinkClickHandler iconResolver) {
    instance.iconResolver = iconResolver;
  }

  /**
   * Supplies the updater that recomputes the fulfilled state of cells, stored in the field
   * templateLoader.
   */
  public static void injectSyncState(CellsTemplateFragment instance, CellFulfillmentUpdater templateLoader) {
    instance.templateLoader = templateLoader;
  }

  /**
   * Stores the NetworkMonitor in the field connectivity.
   */
  public static void injectUserSettings(CellsTemplateFragment instance, NetworkMonitor connectivity) {
    instance.connectivity = connectivity;
  }

  /**
   * Stores the DebugPreferences in the field userSession.
   */
  public static void injectPermissions(CellsTemplateFragment instance, DebugPreferences userSession) {
    instance.userSession = userSession;
  }

  public static void injectDocumentRepository(CellsTemplateFragment instance,
      DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  /**
   * Stores a provider of strings in idProvider, so the string is read when the fragment calls get.
   */
  public static void injectSearchQuery(CellsTemplateFragment instance,
      Provider<String> idProvider) {
    instance.idProvider = idProvider;
  }

  /**
   * Stores the ExternalEmailManager in the field screenHelper.
   */
  public static void injectLocalStore(CellsTemplateFragment instance,
      ExternalEmailManager resourceHelper) {
    instance.screenHelper = resourceHelper;
  }

  public static void injectStorage(CellsTemplateFragment instance, SecureStorage storage) {
    instance.storage = storage;
  }

  /**
   * Stores the FooterControl in the field cellsPresenter.
   */
  public static void injectActionHandler(CellsTemplateFragment instance,
      FooterControl cellsPresenter) {
    instance.cellsPresenter = cellsPresenter;
  }

  public static void injectIntentFactory(CellsTemplateFragment instance,
      IntentFactory intentFactory5) {
    instance.intentFactory = intentFactory5;
  }

  public static void injectDeepLinkRouter(CellsTemplateFragment instance,
      DeepLinkNavigator deepLinkRouter) {
    instance.deepLinkRouter = deepLinkRouter;
  }

  /**
   * Stores a UrlLinkHandler in the field restHelper.
   */
  public static void injectNetworkMonitor(CellsTemplateFragment instance, UrlLinkHandler restHelper) {
    instance.restHelper = restHelper;
  }

  /**
   * Stores an OfflineAttachmentResolver in the field actionHandler.
   */
  public static void injectConnectivityChecker(CellsTemplateFragment instance,
      OfflineAttachmentResolver actionHandler) {
    instance.actionHandler = actionHandler;
  }

  public static void injectOfflineManager(CellsTemplateFragment instance,
      OfflineMediaRewriter offlineManager) {
    instance.offlineManager = offlineManager;
  }

  /**
   * Stores the OfflineModeManager in the field offlineState.
   */
  public static void injectLocationProvider(CellsTemplateFragment instance,
      OfflineModeManager offlineState) {
    instance.offlineState = offlineState;
  }

  /**
   * Stores the PdfPageRenderer in the field valueFormatter.
   */
  public static void injectDialogController(CellsTemplateFragment instance,
      PdfPageRenderer valueFormatter) {
    instance.valueFormatter = valueFormatter;
  }

  /**
   * Stores the SearchSettings in the field cellDataSource.
   */
  public static void injectTemplateResolver(CellsTemplateFragment instance,
      SearchSettings cellDataSource) {
    instance.cellDataSource = cellDataSource;
  }

  public static void injectSyncScheduler(CellsTemplateFragment instance, RestClient restClient) {
    instance.restClient = restClient;
  }

  public static void injectPropertiesProvider(CellsTemplateFragment instance,
      Provider<ServerPropertiesStore> propertiesProvider) {
    instance.propertiesProvider = propertiesProvider;
  }

  public static void injectSessionStore(CellsTemplateFragment instance, EnvironmentManager appConfig) {
    instance.appConfig = appConfig;
  }

  /**
   * Stores the ScrollDirectionDetector in the field touchListener.
   */
  public static void injectFeatureToggles(CellsTemplateFragment instance,
      ScrollDirectionDetector touchListener) {
    instance.touchListener = touchListener;
  }

  /**
   * Stores the ThemeColorsSupplier in the field decorationProvider.
   */
  public static void injectSubscriptionSource(CellsTemplateFragment instance,
      ThemeColorsSupplier decorationProvider) {
    instance.decorationProvider = decorationProvider;
  }

  /**
   * Sets documentId from a plain string passed in directly, not through a provider.
   */
  public static void injectBaseUrl(CellsTemplateFragment instance, String documentId) {
    instance.documentId = documentId;
  }

  /**
   * Stores the WebViewClientNetworkTokenHandler in the field attachmentHandler.
   */
  public static void injectMessenger(CellsTemplateFragment instance,
      WebViewClientNetworkTokenHandler attachmentHandler) {
    instance.attachmentHandler = attachmentHandler;
  }

  /**
   * Stores the WebViewClientDelegates in the field webViewDelegates.
   */
  public static void injectDownloadQueue(CellsTemplateFragment instance,
      WebViewClientDelegates cellRegistry) {
    instance.webViewDelegates = cellRegistry;
  }
}
