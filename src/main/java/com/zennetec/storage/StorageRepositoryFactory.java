/*
 * Dagger factory that assembles an EncryptedFileVault from a FileEncryptor, a GeoLocator, a
 * Base64Encoder and two directories, all read from providers at get time. It has no module and no
 * null check, and the vault constructor receives the values in the order they are declared. Each
 * get pulls all five providers, so any unscoped provider among them produces new objects for every
 * vault.
 */
package com.zennetec.storage;

import lifecycle.GeoLocator;

import java.io.File;

public final class StorageRepositoryFactory implements dagger.internal.Factory<EncryptedFileVault> {
  private final dagger.internal.Provider<FileEncryptor> storageProvider;

  private final dagger.internal.Provider<GeoLocator> configProvider;

  private final dagger.internal.Provider<KeystoreHmacSigner.Base64Encoder> fileConfigProvider;

  /**
   * The two File providers are interchangeable by type, so only argument position decides which
   * directory becomes filesDir and which becomes backupFile; swapping them at a call site still
   * compiles.
   */
  private final dagger.internal.Provider<File> filesDirProvider;

  private final dagger.internal.Provider<File> backupFileProvider;

  public StorageRepositoryFactory(dagger.internal.Provider<FileEncryptor> storageProvider,
      dagger.internal.Provider<GeoLocator> configProvider,
      dagger.internal.Provider<KeystoreHmacSigner.Base64Encoder> fileConfigProvider,
      dagger.internal.Provider<File> filesDirProvider, dagger.internal.Provider<File> backupFileProvider) {
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
    this.fileConfigProvider = fileConfigProvider;
    this.filesDirProvider = filesDirProvider;
    this.backupFileProvider = backupFileProvider;
  }

  @Override
  public EncryptedFileVault get() {
    // Providers are read left to right, so a failure in an earlier one, such as a null GeoLocator,
    // stops construction before the files are resolved.
    return provideRepository(storageProvider.get(), configProvider.get(), fileConfigProvider.get(), filesDirProvider.get(), backupFileProvider.get());
  }

  public static StorageRepositoryFactory create(dagger.internal.Provider<FileEncryptor> storageProvider,
      dagger.internal.Provider<GeoLocator> configProvider,
      dagger.internal.Provider<KeystoreHmacSigner.Base64Encoder> fileConfigProvider,
      dagger.internal.Provider<File> filesDirProvider, dagger.internal.Provider<File> backupFileProvider) {
    return new StorageRepositoryFactory(storageProvider, configProvider, fileConfigProvider, filesDirProvider, backupFileProvider);
  }

  /**
   * Returns a new vault per call, built from exactly the five values passed in.
   */
  public static EncryptedFileVault provideRepository(FileEncryptor fileEncryptor,
      GeoLocator geoLocator, KeystoreHmacSigner.Base64Encoder base64Encoder, File filesDir,
      File backupFile) {
    return new EncryptedFileVault(fileEncryptor, geoLocator, base64Encoder, filesDir, backupFile);
  }
}
