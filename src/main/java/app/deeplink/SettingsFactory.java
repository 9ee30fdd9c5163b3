/*
 * Supplies Dagger with MobileDeepLinkParser objects, each built on the UrlHelper the provider
 * returns when get() runs; newInstance() does the same construction for a helper already in hand.
 */
package app.deeplink;

import com.zennetec.sdk.utils.UrlHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsFactory implements Factory<MobileDeepLinkParser> {
  private final Provider<UrlHelper> provider;

  public SettingsFactory(Provider<UrlHelper> provider) {
    this.provider = provider;
  }

  public static SettingsFactory create(Provider<UrlHelper> provider) {
    return new SettingsFactory(provider);
  }

  public static MobileDeepLinkParser newInstance(UrlHelper urlHelper) {
    return new MobileDeepLinkParser(urlHelper);
  }

  @Override
  public MobileDeepLinkParser get() {
    return newInstance(provider.get());
  }
}
