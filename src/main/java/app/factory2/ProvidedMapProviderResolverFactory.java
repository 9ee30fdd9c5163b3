/*
 * Supplies MapProviderResolver with no inputs from OfflineAttachmentStorageManager.instance.
 * create returns a single shared factory, and each get() repeats the module call.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mapprovider.MapProviderResolver;

public final class ProvidedMapProviderResolverFactory implements Factory<MapProviderResolver> {
  @Override
  public MapProviderResolver get() {
    return proxyProvide();
  }

  /**
   * Returns the holder's instance instead of building a factory.
   */
  public static ProvidedMapProviderResolverFactory create() {
    return InstanceHolder.instance;
  }

  public static MapProviderResolver proxyProvide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideMapProviderResolver());
  }

  /**
   * The JVM creates this instance once, on the first access to the holder class.
   */
  private static final class InstanceHolder {
    static final ProvidedMapProviderResolverFactory instance = new ProvidedMapProviderResolverFactory();
  }
}
