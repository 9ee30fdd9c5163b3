package com.zennetec.storage;

/**
 * Supplies a SqlDatabase wrapping an OpenHelperSource.
 */
public final class SqlDatabaseProvider implements ew.e_2<SqlDatabase> {
  private final ew.k_2<OpenHelperSource> openHelperProvider;

  public SqlDatabaseProvider(ew.k_2<OpenHelperSource> openHelperProvider) {
    this.openHelperProvider = openHelperProvider;
  }

  public static SqlDatabaseProvider create(ew.k_2<OpenHelperSource> openHelperProvider) {
    return new SqlDatabaseProvider(openHelperProvider);
  }

  /**
   * A new SqlDatabase is built on every call, so two calls never return the same instance.
   */
  public static SqlDatabase provide(OpenHelperSource openHelperProvider) {
    return new SqlDatabase(openHelperProvider);
  }

  @Override
  public SqlDatabase get() {
    return provide(openHelperProvider.get());
  }
}
