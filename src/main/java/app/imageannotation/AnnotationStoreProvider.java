package app.imageannotation;

import android.content.Context;

import com.zennetec.storage.SecureStorage;

import ew.e_2;
import ew.k_2;

/**
 * Holds providers rather than instances, so storage and context are looked up on each get.
 */
public final class AnnotationStoreProvider implements e_2<ImageSaver> {
  private final k_2<SecureStorage> secureStorageProvider;

  private final k_2<Context> contextProvider;

  public AnnotationStoreProvider(k_2<SecureStorage> secureStorageProvider, k_2<Context> contextProvider) {
    this.secureStorageProvider = secureStorageProvider;
    this.contextProvider = contextProvider;
  }

  public static AnnotationStoreProvider create(k_2<SecureStorage> secureStorageProvider,
      k_2<Context> contextProvider) {
    return new AnnotationStoreProvider(secureStorageProvider, contextProvider);
  }

  public static ImageSaver newStore(SecureStorage secureStorage, Context context) {
    return new ImageSaver(secureStorage, context);
  }

  @Override
  public ImageSaver get() {
    // Each get builds a new ImageSaver from the current storage and context. Nothing is cached
    // between calls.
    return newStore(secureStorageProvider.get(),contextProvider.get());
  }
}
