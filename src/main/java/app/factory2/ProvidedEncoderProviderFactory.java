/*
 * Supplies EncoderProvider with no inputs from OfflineAttachmentStorageManager.instance. create
 * returns a single shared factory instead of a new one.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import encoder.EncoderProvider;

public final class ProvidedEncoderProviderFactory implements Factory<EncoderProvider> {
  @Override
  public EncoderProvider get() {
    return proxyProvide();
  }

  public static ProvidedEncoderProviderFactory create() {
    return InstanceHolder.instance;
  }

  public static EncoderProvider proxyProvide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideEncoderProvider());
  }

  /**
   * Initialized on first access to instance, so the factory exists only once create() has been
   * called.
   */
  private static final class InstanceHolder {
    static final ProvidedEncoderProviderFactory instance = new ProvidedEncoderProviderFactory();
  }
}
