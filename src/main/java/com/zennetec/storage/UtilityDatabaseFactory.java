/*
 * Dagger factory that builds a SqlCipherEncryptor from a UtilityDatabase and a name string,
 * calling the constructor directly with no module and no null check.
 */
package com.zennetec.storage;

public final class UtilityDatabaseFactory implements dagger.internal.Factory<SqlCipherEncryptor> {
  private final dagger.internal.Provider<UtilityDatabase> utilityDatabaseProvider;

  private final dagger.internal.Provider<String> nameProvider;

  public UtilityDatabaseFactory(dagger.internal.Provider<UtilityDatabase> utilityDatabaseProvider,
      dagger.internal.Provider<String> nameProvider) {
    this.utilityDatabaseProvider = utilityDatabaseProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public SqlCipherEncryptor get() {
    return provideUtilityStore(utilityDatabaseProvider.get(), nameProvider.get());
  }

  public static UtilityDatabaseFactory create(
      dagger.internal.Provider<UtilityDatabase> utilityDatabaseProvider, dagger.internal.Provider<String> nameProvider) {
    return new UtilityDatabaseFactory(utilityDatabaseProvider, nameProvider);
  }

  /**
   * Returns a new encryptor per call; the component supplies a cached database but an unscoped
   * encrypted name, so the name provider and the signer behind it run again each time.
   */
  public static SqlCipherEncryptor provideUtilityStore(UtilityDatabase utilityDatabase,
      String name) {
    return new SqlCipherEncryptor(utilityDatabase, name);
  }
}
