/*
 * Supplies a VideoThumbnailStore by gathering four inputs from providers: a SecureStorage, a
 * String key, the ServiceNowSession and a BitmapDecoder. It passes them to the static
 * AppModule2.provideScopedStore, so no module instance is kept. The store's scope is defined by
 * the key and the session handed to that method.
 */
package app.di5;

import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.storage.SecureStorage;

import app.attachments.VideoThumbnailStore;
import image.BitmapDecoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageBackedFactory implements Factory<VideoThumbnailStore> {
  private final Provider<SecureStorage> storageProvider;

  /**
   * Supplies an unqualified String. The graph has only one such binding, and its value becomes the
   * store's key.
   */
  private final Provider<String> keyProvider;

  /**
   * Despite its name, this yields the ServiceNowSession passed to provideScopedStore.
   */
  private final Provider<ServiceNowSession> sdkConfigProvider;

  private final Provider<BitmapDecoder> bitmapDecoderProvider;

  public StorageBackedFactory(Provider<SecureStorage> storageProvider,
      Provider<String> keyProvider, Provider<ServiceNowSession> sdkConfigProvider,
      Provider<BitmapDecoder> bitmapDecoderProvider) {
    this.storageProvider = storageProvider;
    this.keyProvider = keyProvider;
    this.sdkConfigProvider = sdkConfigProvider;
    this.bitmapDecoderProvider = bitmapDecoderProvider;
  }

  @Override
  public VideoThumbnailStore get() {
    // The providers are read in the order storage, key, session, decoder. The two Provider<String>
    // and Provider<ServiceNowSession> types differ, so a swap would fail to compile.
    return provideStorageBacked(storageProvider.get(), keyProvider.get(), sdkConfigProvider.get(), bitmapDecoderProvider.get());
  }

  public static StorageBackedFactory create(Provider<SecureStorage> storageProvider,
      Provider<String> keyProvider, Provider<ServiceNowSession> sdkConfigProvider,
      Provider<BitmapDecoder> bitmapDecoderProvider) {
    return new StorageBackedFactory(storageProvider, keyProvider, sdkConfigProvider, bitmapDecoderProvider);
  }

  public static VideoThumbnailStore provideStorageBacked(SecureStorage storage, String key,
      ServiceNowSession sdkConfig, BitmapDecoder bitmapDecoder) {
    // checkNotNullFromProvides turns a null store from provideScopedStore into a
    // NullPointerException, so callers always get a store.
    return Preconditions.checkNotNullFromProvides(AppModule2.provideScopedStore(storage, key, sdkConfig, bitmapDecoder));
  }
}
