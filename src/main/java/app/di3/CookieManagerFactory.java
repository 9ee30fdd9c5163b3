/*
 * Wraps a single AppModule and asks it for the CookieManager on each get(); nothing else is
 * injected.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.webkit.CookieManager;
import dagger.internal.Factory;

/**
 * Supplies the android.webkit CookieManager through AppModule.
 */
public final class CookieManagerFactory implements Factory<CookieManager> {
  private final AppModule configProvider;

  public CookieManagerFactory(AppModule configProvider) {
    this.configProvider = configProvider;
  }

  public static CookieManagerFactory create(AppModule configProvider) {
    return new CookieManagerFactory(configProvider);
  }

  public static CookieManager provideCookieManager(AppModule instance) {
    // A null CookieManager from the module ends in a NullPointerException from
    // checkNotNullFromProvides.
    return checkNotNullFromProvides(instance.getCookieManager());
  }

  @Override
  public CookieManager get() {
    return provideCookieManager(configProvider);
  }
}
