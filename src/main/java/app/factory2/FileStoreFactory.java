/*
 * Supplies an IndoorMapAssetLoader built from an Android Context. get resolves the context and
 * passes it to the static provide, which calls the attachment storage manager and null-checks the
 * result.
 */
package app.factory2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import indoormap.image.IndoorMapAssetLoader;

public final class FileStoreFactory implements Factory<IndoorMapAssetLoader> {
  private final Provider<Context> contextProvider;

  public FileStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FileStoreFactory create(Provider<Context> contextProvider) {
    return new FileStoreFactory(contextProvider);
  }

  /**
   * Direct entry point for code already holding a Context. A null loader from the module throws
   * NullPointerException.
   */
  public static IndoorMapAssetLoader provide(Context context) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideIndoorMapAssetLoader(context));
  }

  @Override
  public IndoorMapAssetLoader get() {
    return provide(contextProvider.get());
  }
}
