package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import imagedecode.ImageDecoder2;

/**
 * Dependency-free factory for ImageDecoder2, exposed as one shared instance.
 */
public final class ProvidedImageDecoderFactory implements Factory<ImageDecoder2> {
  @Override
  public ImageDecoder2 get() {
    return proxyProvide();
  }

  /**
   * Returns the holder singleton, so repeated create calls allocate nothing.
   */
  public static ProvidedImageDecoderFactory create() {
    return InstanceHolder.instance;
  }

  public static ImageDecoder2 proxyProvide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideImageDecoder());
  }

  /**
   * Created on first access, and JVM class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final ProvidedImageDecoderFactory instance = new ProvidedImageDecoderFactory();
  }
}
