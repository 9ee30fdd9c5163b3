/*
 * Wraps a java.net.CookieManager in a new JavaCookieStore on each get() call. create overloads
 * accept either javax.inject or Dagger providers, and newInstance allows direct construction.
 */
package com.zennetec.nowchat.network;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.net.CookieManager;

public final class JavaCookieStore_Factory implements Factory<JavaCookieStore> {
  private final Provider<CookieManager> cookieManagerProvider;

  public JavaCookieStore_Factory(Provider<CookieManager> cookieManagerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public JavaCookieStore get() {
    // The CookieManager is resolved per call, so whether successive stores share one manager
    // depends on what the provider returns.
    return newInstance(cookieManagerProvider.get());
  }

  public static JavaCookieStore_Factory create(javax.inject.Provider<CookieManager> cookieManagerProvider) {
    return new JavaCookieStore_Factory(Providers.asDaggerProvider(cookieManagerProvider));
  }

  public static JavaCookieStore_Factory create(Provider<CookieManager> cookieManagerProvider) {
    return new JavaCookieStore_Factory(cookieManagerProvider);
  }

  public static JavaCookieStore newInstance(CookieManager cookieManager) {
    return new JavaCookieStore(cookieManager);
  }
}
