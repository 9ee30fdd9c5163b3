/*
 * Supplies Dagger with UniversalLinkResolver objects, whatever the class name suggests, from eight
 * providers: the REST client, document storage, resources, analytics tracking, offline mode,
 * web-view destinations, screen mapping and server properties. The constructor and create() only
 * store the providers. get() resolves seven of them at call time and hands them to newInstance(),
 * which calls the resolver's constructor in the same argument order. The server properties
 * provider is the exception: it is forwarded unresolved, so the resolver decides when, or whether,
 * to read the properties store.
 */
package app.deeplink;

import android.content.res.Resources;

import app.attachment.WebViewDestinationFactory;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContentRepositoryFactory implements Factory<UniversalLinkResolver> {
  private final Provider<RestClient> restClientProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AppseeAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<WebViewDestinationFactory> webViewDestinationFactoryProvider;

  private final Provider<UniversalLinkScreenMapper> screenMapperProvider;

  /**
   * Kept as a provider all the way through to the resolver; unlike every other field, get() is
   * never called on it here.
   */
  private final Provider<ServerPropertiesStore> serverPropertiesProvider;

  public ContentRepositoryFactory(Provider<RestClient> restClientProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<Resources> resourcesProvider, Provider<AppseeAnalyticsTracker> analyticsTrackerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider, Provider<WebViewDestinationFactory> webViewDestinationFactoryProvider,
      Provider<UniversalLinkScreenMapper> screenMapperProvider,
      Provider<ServerPropertiesStore> serverPropertiesProvider) {
    this.restClientProvider = restClientProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.webViewDestinationFactoryProvider = webViewDestinationFactoryProvider;
    this.screenMapperProvider = screenMapperProvider;
    this.serverPropertiesProvider = serverPropertiesProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and adds no checks, so a null
   * provider is stored as given and only shows up once get() uses it.
   */
  public static ContentRepositoryFactory create(Provider<RestClient> restClientProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<Resources> resourcesProvider, Provider<AppseeAnalyticsTracker> analyticsTrackerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider, Provider<WebViewDestinationFactory> webViewDestinationFactoryProvider,
      Provider<UniversalLinkScreenMapper> screenMapperProvider,
      Provider<ServerPropertiesStore> serverPropertiesProvider) {
    return new ContentRepositoryFactory(restClientProvider, documentRepositoryProvider, resourcesProvider, analyticsTrackerProvider, offlineModeManagerProvider, webViewDestinationFactoryProvider, screenMapperProvider, serverPropertiesProvider);
  }

  /**
   * Builds the resolver from objects that are already resolved. The last parameter is typed as
   * javax.inject.Provider, so the stored dagger.internal.Provider field is accepted there as that
   * wider type and the resolver receives a provider rather than a store.
   */
  public static UniversalLinkResolver newInstance(RestClient restClient,
      DocumentRepository documentRepository, Resources resources,
      AppseeAnalyticsTracker analyticsTracker, OfflineModeManager offlineModeManager,
      WebViewDestinationFactory webViewDestinationFactory, UniversalLinkScreenMapper universalLinkScreenMapper,
      javax.inject.Provider<ServerPropertiesStore> serverPropertiesProvider) {
    return new UniversalLinkResolver(restClient, documentRepository, resources, analyticsTracker, offlineModeManager, webViewDestinationFactory, universalLinkScreenMapper, serverPropertiesProvider);
  }

  /**
   * Each call resolves the seven instance providers in constructor order and constructs a new
   * resolver; whether those dependencies are shared between resolvers depends on how their
   * providers are scoped.
   */
  @Override
  public UniversalLinkResolver get() {
    // The properties store is passed on as a provider, not as an instance.
    return newInstance(restClientProvider.get(), documentRepositoryProvider.get(), resourcesProvider.get(), analyticsTrackerProvider.get(), offlineModeManagerProvider.get(), webViewDestinationFactoryProvider.get(), screenMapperProvider.get(), serverPropertiesProvider);
  }
}
