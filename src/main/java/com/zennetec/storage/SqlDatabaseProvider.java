/*
 * Supplies an SqlDatabase by constructing it around an OpenHelperSource. get resolves the source
 * from its provider and passes it to provide, which returns a new SqlDatabase per call. When bound
 * through OpenHelperSourceImpl.create, the same source instance backs every one.
 */
package com.zennetec.storage;

public final class SqlDatabaseProvider implements dagger.internal.Factory<SqlDatabase> {
  private final dagger.internal.Provider<OpenHelperSource> openHelperProvider;

  public SqlDatabaseProvider(dagger.internal.Provider<OpenHelperSource> openHelperProvider) {
    this.openHelperProvider = openHelperProvider;
  }

  public static SqlDatabaseProvider create(dagger.internal.Provider<OpenHelperSource> openHelperProvider) {
    return new SqlDatabaseProvider(openHelperProvider);
  }

  public static SqlDatabase provide(OpenHelperSource openHelperProvider) {
    return new SqlDatabase(openHelperProvider);
  }

  @Override
  public SqlDatabase get() {
    return provide(openHelperProvider.get());
  }
}
