/*
 * Supplies Dagger with DeepLinkViewModel objects that combine nine dependencies: the imported
 * DeepLinkResolver, push notification and environment repositories, the universal link resolver,
 * URL link handling, resources, hashing, the action screen loader and web-view destination
 * creation. The constructor and create() only store providers; get() resolves all nine left to
 * right in the view model's constructor order and builds a new view model per call.
 * DeepLinkHandlerFactory also takes the universal link resolver, URL link handler, screen loader
 * and web-view destination factory, so whether the view model and its resolver share those objects
 * depends on how the providers are scoped.
 */
package app.deeplink;

import android.content.res.Resources;

import app.attachment.WebViewDestinationFactory;

import com.zennetec.mobilesky.deeplink.DeepLinkResolver;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.utils.HashUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenPresenterFactory implements Factory<DeepLinkViewModel> {
  /**
   * Holds the imported DeepLinkResolver, the type DeepLinkHandlerFactory builds, not the
   * same-package type that PresenterFactory asks for.
   */
  private final Provider<DeepLinkResolver> deepLinkProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  private final Provider<UniversalLinkResolver> universalLinkResolverProvider;

  private final Provider<UrlLinkHandler> urlLinkHandlerProvider;

  private final Provider<EnvironmentRepository> environmentRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<HashUtils> hashUtilsProvider;

  private final Provider<ActionDestinationScreenLoader> actionScreenLoaderProvider;

  private final Provider<WebViewDestinationFactory> webViewDestinationFactoryProvider;

  public ScreenPresenterFactory(Provider<DeepLinkResolver> deepLinkProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider, Provider<UniversalLinkResolver> universalLinkResolverProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider, Provider<EnvironmentRepository> environmentRepositoryProvider,
      Provider<Resources> resourcesProvider, Provider<HashUtils> hashUtilsProvider,
      Provider<ActionDestinationScreenLoader> actionScreenLoaderProvider, Provider<WebViewDestinationFactory> webViewDestinationFactoryProvider) {
    this.deepLinkProvider = deepLinkProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.universalLinkResolverProvider = universalLinkResolverProvider;
    this.urlLinkHandlerProvider = urlLinkHandlerProvider;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.hashUtilsProvider = hashUtilsProvider;
    this.actionScreenLoaderProvider = actionScreenLoaderProvider;
    this.webViewDestinationFactoryProvider = webViewDestinationFactoryProvider;
  }

  /**
   * Takes the constructor's nine parameters in the same order and, like the constructor, resolves
   * nothing.
   */
  public static ScreenPresenterFactory create(
      Provider<DeepLinkResolver> deepLinkProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<UniversalLinkResolver> universalLinkResolverProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<EnvironmentRepository> environmentRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<HashUtils> hashUtilsProvider,
      Provider<ActionDestinationScreenLoader> actionScreenLoaderProvider,
      Provider<WebViewDestinationFactory> webViewDestinationFactoryProvider) {
    return new ScreenPresenterFactory(deepLinkProvider, pushNotificationRepositoryProvider, universalLinkResolverProvider, urlLinkHandlerProvider, environmentRepositoryProvider, resourcesProvider, hashUtilsProvider, actionScreenLoaderProvider, webViewDestinationFactoryProvider);
  }

  /**
   * Builds the view model from ready objects without the providers. Its parameter order is the
   * order get() follows, so adding a dependency means updating the fields, the constructor,
   * create(), this method and get() together.
   */
  public static DeepLinkViewModel newInstance(DeepLinkResolver deepLinkResolver,
      PushNotificationRepository pushNotificationRepository,
      UniversalLinkResolver universalLinkResolver, UrlLinkHandler urlLinkHandler,
      EnvironmentRepository environmentRepository, Resources resources, HashUtils hashUtils,
      ActionDestinationScreenLoader actionScreenLoader,
      WebViewDestinationFactory webViewDestinationFactory) {
    return new DeepLinkViewModel(deepLinkResolver, pushNotificationRepository, universalLinkResolver, urlLinkHandler, environmentRepository, resources, hashUtils, actionScreenLoader, webViewDestinationFactory);
  }

  /**
   * If any provider throws, the providers later in the argument list are not resolved and no view
   * model is built.
   */
  @Override
  public DeepLinkViewModel get() {
    return newInstance(deepLinkProvider.get(), pushNotificationRepositoryProvider.get(), universalLinkResolverProvider.get(), urlLinkHandlerProvider.get(), environmentRepositoryProvider.get(), resourcesProvider.get(), hashUtilsProvider.get(), actionScreenLoaderProvider.get(), webViewDestinationFactoryProvider.get());
  }
}
