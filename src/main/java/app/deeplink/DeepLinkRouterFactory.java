/*
 * Dagger factory for DeepLinkNavigator, which takes no dependencies. A single factory object is
 * shared through a lazily initialised holder class, while each get() still constructs a new
 * navigator.
 */
package app.deeplink;

import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;

import dagger.internal.Factory;

public final class DeepLinkRouterFactory implements Factory<DeepLinkNavigator> {
  @Override
  public DeepLinkNavigator get() {
    return newInstance();
  }

  public static DeepLinkRouterFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  public static DeepLinkNavigator newInstance() {
    return new DeepLinkNavigator();
  }

  private static final class InstanceHolder {
    private static final DeepLinkRouterFactory INSTANCE = new DeepLinkRouterFactory();
  }
}
