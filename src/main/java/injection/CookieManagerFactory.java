/*
 * Supplies the WebView CookieManager from ProviderModule.INSTANCE. Since it has no inputs, the
 * holder class lazily creates one factory on the first getInstance call and returns it to every
 * caller.
 */
package injection;

import android.webkit.CookieManager;

public final class CookieManagerFactory implements dagger.internal.Factory<CookieManager> {
  @Override
  public CookieManager get() {
    return provide();
  }

  public static CookieManagerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CookieManager provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProviderModule.INSTANCE.cookieManager());
  }

  private static final class InstanceHolder {
    static final CookieManagerFactory INSTANCE = new CookieManagerFactory();
  }
}
