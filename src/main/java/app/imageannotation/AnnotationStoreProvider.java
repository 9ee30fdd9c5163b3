/*
 * Dagger factory that produces an ImageSaver from secure storage and a context.
 */
package app.imageannotation;

import android.content.Context;

import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnnotationStoreProvider implements Factory<ImageSaver> {
  private final Provider<SecureStorage> secureStorageProvider;

  private final Provider<Context> contextProvider;

  public AnnotationStoreProvider(Provider<SecureStorage> secureStorageProvider, Provider<Context> contextProvider) {
    this.secureStorageProvider = secureStorageProvider;
    this.contextProvider = contextProvider;
  }

  public static AnnotationStoreProvider create(Provider<SecureStorage> secureStorageProvider,
      Provider<Context> contextProvider) {
    return new AnnotationStoreProvider(secureStorageProvider, contextProvider);
  }

  /**
   * Builds directly from values at hand, without going through the providers.
   */
  public static ImageSaver newStore(SecureStorage secureStorage, Context context) {
    return new ImageSaver(secureStorage, context);
  }

  @Override
  public ImageSaver get() {
    // Both providers are resolved on each call, and a new ImageSaver is constructed every time, so
    // no instance is shared between calls.
    return newStore(secureStorageProvider.get(),contextProvider.get());
  }
}
