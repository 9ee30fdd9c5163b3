/*
 * Dagger factory that derives a String from a KeystoreHmacSigner through
 * DatabaseModule.provideDatabaseKey; the component wires its output in as the encrypted database
 * name.
 */
package com.zennetec.storage;

public final class DatabaseNameFactory implements dagger.internal.Factory<String> {
  private final DatabaseModule module;

  private final dagger.internal.Provider<KeystoreHmacSigner> configProvider;

  public DatabaseNameFactory(DatabaseModule module,
      dagger.internal.Provider<KeystoreHmacSigner> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public String get() {
    return provideDatabaseName(module, configProvider.get());
  }

  public static DatabaseNameFactory create(DatabaseModule module,
      dagger.internal.Provider<KeystoreHmacSigner> configProvider) {
    return new DatabaseNameFactory(module, configProvider);
  }

  /**
   * The signer is obtained from configProvider on every get, so with an unscoped signer provider
   * each call works on a new signer; a null string throws NullPointerException.
   */
  public static String provideDatabaseName(DatabaseModule instance,
      KeystoreHmacSigner config) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDatabaseKey(config));
  }
}
