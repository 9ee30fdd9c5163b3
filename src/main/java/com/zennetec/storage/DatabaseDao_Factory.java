/*
 * Dagger factory that asks DatabaseModule for a new RepositoryConfig on every get(), with nothing
 * cached; the static provide method lets a component skip the factory instance.
 */
package com.zennetec.storage;

/**
 * Supplies the name and version under which the local Glide database opens.
 */
public final class DatabaseDao_Factory implements dagger.internal.Factory<RepositoryConfig> {
  private final DatabaseModule module;

  public DatabaseDao_Factory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public RepositoryConfig get() {
    return provideRepositoryConfig(module);
  }

  public static DatabaseDao_Factory create(DatabaseModule module) {
    return new DatabaseDao_Factory(module);
  }

  public static RepositoryConfig provideRepositoryConfig(DatabaseModule instance) {
    // A null from the module throws here rather than reaching LocalGlideDbHelper.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRepositoryConfig());
  }
}
