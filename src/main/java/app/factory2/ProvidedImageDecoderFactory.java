/*
 * get() and proxyProvide both end in provideImageDecoder on
 * OfflineAttachmentStorageManager.instance, with a non-null check. create always returns the same
 * factory object.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import imagedecode.ImageDecoder;

/**
 * Dependency-free factory for ImageDecoder, exposed as one shared instance.
 */
public final class ProvidedImageDecoderFactory implements Factory<ImageDecoder> {
  @Override
  public ImageDecoder get() {
    return proxyProvide();
  }

  /**
   * Returns the holder's instance rather than a new factory.
   */
  public static ProvidedImageDecoderFactory create() {
    return InstanceHolder.instance;
  }

  public static ImageDecoder proxyProvide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideImageDecoder());
  }

  /**
   * Class initialization runs once, so concurrent first calls to create() still see a single
   * factory.
   */
  private static final class InstanceHolder {
    static final ProvidedImageDecoderFactory instance = new ProvidedImageDecoderFactory();
  }
}
