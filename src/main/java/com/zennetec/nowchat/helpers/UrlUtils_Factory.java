/*
 * Builds UrlUtils objects around a base-URL provider.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UrlUtils_Factory implements Factory<UrlUtils> {
  private final Provider<String> baseUrlProvider;

  public UrlUtils_Factory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public UrlUtils get() {
    // Passes the provider rather than a String, so UrlUtils can read the base URL when it needs it
    // instead of receiving a value fixed here; the Dagger Provider field is accepted where a
    // javax.inject.Provider is declared.
    return newInstance(baseUrlProvider);
  }

  public static UrlUtils_Factory create(javax.inject.Provider<String> baseUrlProvider) {
    return new UrlUtils_Factory(Providers.asDaggerProvider(baseUrlProvider));
  }

  public static UrlUtils_Factory create(Provider<String> baseUrlProvider) {
    return new UrlUtils_Factory(baseUrlProvider);
  }

  public static UrlUtils newInstance(javax.inject.Provider<String> baseUrl) {
    return new UrlUtils(baseUrl);
  }
}
