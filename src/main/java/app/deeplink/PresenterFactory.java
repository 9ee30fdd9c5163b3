/*
 * Supplies Dagger with DeepLinkViewModel2 objects built from a deep link resolver, the intent
 * generator and Android resources. The providers are kept from construction and resolved in
 * constructor order on each get(), which returns a new view model every time.
 */
package app.deeplink;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory<DeepLinkViewModel2> {
  /**
   * With no import, DeepLinkResolver here names the type in app.deeplink. That is a different type
   * from the imported DeepLinkResolver that DeepLinkHandlerFactory builds and
   * ScreenPresenterFactory uses.
   */
  private final Provider<DeepLinkResolver> mobileDeepLinkResolverProvider;

  private final Provider<MobileDeepLinkIntentGenerator> mobileDeepLinkIntentGeneratorProvider;

  private final Provider<Resources> resourcesProvider;

  public PresenterFactory(Provider<DeepLinkResolver> mobileDeepLinkResolverProvider,
      Provider<MobileDeepLinkIntentGenerator> mobileDeepLinkIntentGeneratorProvider,
      Provider<Resources> resourcesProvider) {
    this.mobileDeepLinkResolverProvider = mobileDeepLinkResolverProvider;
    this.mobileDeepLinkIntentGeneratorProvider = mobileDeepLinkIntentGeneratorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static PresenterFactory create(Provider<DeepLinkResolver> mobileDeepLinkResolverProvider,
      Provider<MobileDeepLinkIntentGenerator> mobileDeepLinkIntentGeneratorProvider,
      Provider<Resources> resourcesProvider) {
    return new PresenterFactory(mobileDeepLinkResolverProvider, mobileDeepLinkIntentGeneratorProvider, resourcesProvider);
  }

  /**
   * Passes the three ready objects straight to the view model constructor in the same order.
   */
  public static DeepLinkViewModel2 newInstance(DeepLinkResolver mobileDeepLinkResolver,
      MobileDeepLinkIntentGenerator mobileDeepLinkIntentGenerator, Resources resources) {
    return new DeepLinkViewModel2(mobileDeepLinkResolver, mobileDeepLinkIntentGenerator, resources);
  }

  @Override
  public DeepLinkViewModel2 get() {
    return newInstance(mobileDeepLinkResolverProvider.get(), mobileDeepLinkIntentGeneratorProvider.get(), resourcesProvider.get());
  }
}
