/*
 * Supplies IndoorLocationProvider from IndoorMapModule.INSTANCE with no inputs. create returns one
 * lazily built shared factory.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import indoor.location.IndoorLocationProvider;

public final class ProvidedIndoorLocationProviderFactory implements Factory<IndoorLocationProvider> {
  @Override
  public IndoorLocationProvider get() {
    return proxyProvide();
  }

  public static ProvidedIndoorLocationProviderFactory create() {
    return InstanceHolder.instance;
  }

  public static IndoorLocationProvider proxyProvide() {
    // provideLocationConfigProvider is the module method that supplies this
    // IndoorLocationProvider. A null result is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideLocationConfigProvider());
  }

  /**
   * Initialized on the first access to instance, which happens on the first create() call.
   */
  private static final class InstanceHolder {
    static final ProvidedIndoorLocationProviderFactory instance = new ProvidedIndoorLocationProviderFactory();
  }
}
