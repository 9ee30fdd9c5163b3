/*
 * Dagger factory that wraps a SqlCipherEncryptor into a FileEncryptor through
 * DatabaseModule.provideEncryptor, pulling the encryptor from its provider on each get.
 */
package com.zennetec.storage;

public final class StorageProviderFactory implements dagger.internal.Factory<FileEncryptor> {
  private final DatabaseModule module;

  private final dagger.internal.Provider<SqlCipherEncryptor> utilityProvider;

  public StorageProviderFactory(DatabaseModule module,
      dagger.internal.Provider<SqlCipherEncryptor> utilityProvider) {
    this.module = module;
    this.utilityProvider = utilityProvider;
  }

  @Override
  public FileEncryptor get() {
    return provideStorage(module, utilityProvider.get());
  }

  public static StorageProviderFactory create(DatabaseModule module,
      dagger.internal.Provider<SqlCipherEncryptor> utilityProvider) {
    return new StorageProviderFactory(module, utilityProvider);
  }

  /**
   * Unscoped: every get asks for a new SqlCipherEncryptor and a new module result, and a null
   * FileEncryptor throws NullPointerException before it reaches the file vault.
   */
  public static FileEncryptor provideStorage(DatabaseModule instance,
      SqlCipherEncryptor utilityStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEncryptor(utilityStore));
  }
}
