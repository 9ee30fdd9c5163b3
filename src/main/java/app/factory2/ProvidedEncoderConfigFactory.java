/*
 * Supplies EncoderConfig with no inputs from OfflineAttachmentStorageManager.instance. create
 * returns one lazily built shared factory.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import encoder.EncoderConfig;

public final class ProvidedEncoderConfigFactory implements Factory<EncoderConfig> {
  @Override
  public EncoderConfig get() {
    return proxyProvide();
  }

  public static ProvidedEncoderConfigFactory create() {
    return InstanceHolder.instance;
  }

  public static EncoderConfig proxyProvide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideEncoderConfig());
  }

  /**
   * Holder class initialization builds the factory once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final ProvidedEncoderConfigFactory instance = new ProvidedEncoderConfigFactory();
  }
}
