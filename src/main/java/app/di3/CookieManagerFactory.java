package app.di3;

import static ew.j.f;

import android.webkit.CookieManager;
import dagger.internal.Factory;

/**
 * Supplies the android.webkit CookieManager through ApplicationModule.
 */
public final class CookieManagerFactory implements Factory<CookieManager> {
  private final ApplicationModule configProvider;

  public CookieManagerFactory(ApplicationModule configProvider) {
    this.configProvider = configProvider;
  }

  public static CookieManagerFactory create(ApplicationModule configProvider) {
    return new CookieManagerFactory(configProvider);
  }

  /**
   * Static so the module instance can be passed in without building a factory.
   */
  public static CookieManager provideCookieManager(ApplicationModule instance) {
    return f(instance.getCookieManager());
  }

  @Override
  public CookieManager get() {
    return provideCookieManager(configProvider);
  }
}
