/*
 * Supplies Dagger with DeepLinkResolver objects assembled from ten dependencies: the Android
 * context, the REST client, the params parser, the universal link resolver, instance resolution,
 * URL link handling, document storage, the action screen loader, analytics and web-view
 * destination creation. Providers are only stored when the factory is created. get() resolves all
 * ten in the order the resolver's constructor declares them and builds a new resolver each time.
 * The params parser, universal link resolver and screen loader types are built by
 * JsonParserFactory, ContentRepositoryFactory and ModelFactory in this package, so when those are
 * the bound providers, one get() here also runs theirs.
 */
package app.deeplink;

import android.content.Context;

import app.attachment.WebViewDestinationFactory;

import com.zennetec.mobilesky.deeplink.DeepLinkResolver;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.InstanceResolver;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The single-type import of DeepLinkResolver takes precedence over any same-named type in
 * app.deeplink, so this factory produces the imported type.
 */
public final class DeepLinkHandlerFactory implements Factory<DeepLinkResolver> {
  private final Provider<Context> contextProvider;

  private final Provider<RestClient> restClientProvider;

  private final Provider<DeepLinkParamsParser> paramsParserProvider;

  private final Provider<UniversalLinkResolver> universalLinkResolverProvider;

  private final Provider<InstanceResolver> instanceResolverProvider;

  private final Provider<UrlLinkHandler> urlLinkHandlerProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<ActionDestinationScreenLoader> actionScreenLoaderProvider;

  private final Provider<AppseeAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<WebViewDestinationFactory> webViewDestinationFactoryProvider;

  public DeepLinkHandlerFactory(Provider<Context> contextProvider,
      Provider<RestClient> restClientProvider, Provider<DeepLinkParamsParser> paramsParserProvider,
      Provider<UniversalLinkResolver> universalLinkResolverProvider, Provider<InstanceResolver> instanceResolverProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider, Provider<DocumentRepository> documentRepositoryProvider,
      Provider<ActionDestinationScreenLoader> actionScreenLoaderProvider,
      Provider<AppseeAnalyticsTracker> analyticsTrackerProvider, Provider<WebViewDestinationFactory> webViewDestinationFactoryProvider) {
    this.contextProvider = contextProvider;
    this.restClientProvider = restClientProvider;
    this.paramsParserProvider = paramsParserProvider;
    this.universalLinkResolverProvider = universalLinkResolverProvider;
    this.instanceResolverProvider = instanceResolverProvider;
    this.urlLinkHandlerProvider = urlLinkHandlerProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.actionScreenLoaderProvider = actionScreenLoaderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.webViewDestinationFactoryProvider = webViewDestinationFactoryProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and is just as plain: nothing
   * is resolved until get().
   */
  public static DeepLinkHandlerFactory create(Provider<Context> contextProvider,
      Provider<RestClient> restClientProvider, Provider<DeepLinkParamsParser> paramsParserProvider,
      Provider<UniversalLinkResolver> universalLinkResolverProvider, Provider<InstanceResolver> instanceResolverProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider, Provider<DocumentRepository> documentRepositoryProvider,
      Provider<ActionDestinationScreenLoader> actionScreenLoaderProvider,
      Provider<AppseeAnalyticsTracker> analyticsTrackerProvider, Provider<WebViewDestinationFactory> webViewDestinationFactoryProvider) {
    return new DeepLinkHandlerFactory(contextProvider, restClientProvider, paramsParserProvider, universalLinkResolverProvider, instanceResolverProvider, urlLinkHandlerProvider, documentRepositoryProvider, actionScreenLoaderProvider, analyticsTrackerProvider, webViewDestinationFactoryProvider);
  }

  /**
   * Takes the ten resolved objects in the resolver constructor's order and passes them straight
   * through; any reordering here must be mirrored in get() to keep each value in its intended
   * slot.
   */
  public static DeepLinkResolver newInstance(Context context, RestClient restClient,
      DeepLinkParamsParser paramsParser, UniversalLinkResolver universalLinkResolver,
      InstanceResolver instanceResolver, UrlLinkHandler urlLinkHandler,
      DocumentRepository documentRepository, ActionDestinationScreenLoader actionScreenLoader,
      AppseeAnalyticsTracker analyticsTracker, WebViewDestinationFactory webViewDestinationFactory) {
    return new DeepLinkResolver(context, restClient, paramsParser, universalLinkResolver, instanceResolver, urlLinkHandler, documentRepository, actionScreenLoader, analyticsTracker, webViewDestinationFactory);
  }

  /**
   * Java evaluates the arguments left to right, so each provider is resolved once per call in
   * field order. A provider that throws stops construction before the later providers are asked.
   */
  @Override
  public DeepLinkResolver get() {
    return newInstance(contextProvider.get(), restClientProvider.get(), paramsParserProvider.get(), universalLinkResolverProvider.get(), instanceResolverProvider.get(), urlLinkHandlerProvider.get(), documentRepositoryProvider.get(), actionScreenLoaderProvider.get(), analyticsTrackerProvider.get(), webViewDestinationFactoryProvider.get());
  }
}
