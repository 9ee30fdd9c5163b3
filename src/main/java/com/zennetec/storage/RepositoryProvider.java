/*
 * Supplies a LocalGlideDbHelper built from an SqlDatabase and a RepositoryConfig. get resolves the
 * database provider first and the config provider second, then passes both to the static provide,
 * which calls the constructor directly. A new helper is therefore built on each get.
 */
package com.zennetec.storage;

public final class RepositoryProvider implements dagger.internal.Factory<LocalGlideDbHelper> {
  private final dagger.internal.Provider<SqlDatabase> database;

  private final dagger.internal.Provider<RepositoryConfig> repositoryConfigProvider;

  public RepositoryProvider(dagger.internal.Provider<SqlDatabase> database,
      dagger.internal.Provider<RepositoryConfig> repositoryConfigProvider) {
    this.database = database;
    this.repositoryConfigProvider = repositoryConfigProvider;
  }

  public static RepositoryProvider create(dagger.internal.Provider<SqlDatabase> database,
      dagger.internal.Provider<RepositoryConfig> repositoryConfigProvider) {
    return new RepositoryProvider(database, repositoryConfigProvider);
  }

  /**
   * Callers that already hold both values can use this directly and bypass the providers.
   */
  public static LocalGlideDbHelper provide(SqlDatabase database,
      RepositoryConfig repositoryConfigProvider) {
    return new LocalGlideDbHelper(database, repositoryConfigProvider);
  }

  @Override
  public LocalGlideDbHelper get() {
    return provide(database.get(), repositoryConfigProvider.get());
  }
}
