package com.zennetec.storage;

/**
 * Supplies a LocalGlideDbHelper over a SqlDatabase and a RepositoryConfig.
 */
public final class RepositoryProvider implements ew.e_2<LocalGlideDbHelper> {
  private final ew.k_2<SqlDatabase> database;

  private final ew.k_2<RepositoryConfig> repositoryConfigProvider;

  public RepositoryProvider(ew.k_2<SqlDatabase> database,
      ew.k_2<RepositoryConfig> repositoryConfigProvider) {
    this.database = database;
    this.repositoryConfigProvider = repositoryConfigProvider;
  }

  public static RepositoryProvider create(ew.k_2<SqlDatabase> database,
      ew.k_2<RepositoryConfig> repositoryConfigProvider) {
    return new RepositoryProvider(database, repositoryConfigProvider);
  }

  /**
   * A new helper is built on every call; the database and config are passed as given.
   */
  public static LocalGlideDbHelper provide(SqlDatabase database,
      RepositoryConfig repositoryConfigProvider) {
    return new LocalGlideDbHelper(database, repositoryConfigProvider);
  }

  @Override
  public LocalGlideDbHelper get() {
    // Both dependencies are fetched anew on each call, so helpers do not share a SqlDatabase
    // unless its provider returns the same one.
    return provide(database.get(), repositoryConfigProvider.get());
  }
}
