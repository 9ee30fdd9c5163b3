/*
 * Supplies Dagger with LegacyDeepLinkParser objects from three inputs: a String, an app deep link
 * handler and a URL helper. Each get() resolves them in that order and constructs a new parser. No
 * value is checked, so whatever string the provider returns, empty included, reaches the parser
 * unchanged.
 */
package app.deeplink;

import com.zennetec.mobilesky.repository.AppDeepLinkHandler;
import com.zennetec.sdk.utils.UrlHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory<LegacyDeepLinkParser> {
  /**
   * Resolved again on every get(), so if its binding returns a different string between calls,
   * parsers built later see the new value.
   */
  private final Provider<String> stringProvider;

  private final Provider<AppDeepLinkHandler> appDeepLinkHandlerProvider;

  private final Provider<UrlHelper> urlHelperProvider;

  public RepositoryFactory(Provider<String> stringProvider,
      Provider<AppDeepLinkHandler> appDeepLinkHandlerProvider, Provider<UrlHelper> urlHelperProvider) {
    this.stringProvider = stringProvider;
    this.appDeepLinkHandlerProvider = appDeepLinkHandlerProvider;
    this.urlHelperProvider = urlHelperProvider;
  }

  public static RepositoryFactory create(Provider<String> stringProvider,
      Provider<AppDeepLinkHandler> appDeepLinkHandlerProvider, Provider<UrlHelper> urlHelperProvider) {
    return new RepositoryFactory(stringProvider, appDeepLinkHandlerProvider, urlHelperProvider);
  }

  public static LegacyDeepLinkParser newInstance(String string, AppDeepLinkHandler appDeepLinkHandler,
      UrlHelper urlHelper) {
    return new LegacyDeepLinkParser(string, appDeepLinkHandler, urlHelper);
  }

  @Override
  public LegacyDeepLinkParser get() {
    return newInstance(stringProvider.get(), appDeepLinkHandlerProvider.get(), urlHelperProvider.get());
  }
}
