/*
 * Supplies a UtilityDatabase by resolving a RoomDatabaseBuilder and handing it to
 * DatabaseModule.provideUtilityDatabase. The module decides how the builder becomes a database,
 * and the builder provider is resolved again on each get.
 */
package com.zennetec.storage;

public final class UtilityDatabaseProvider implements dagger.internal.Factory<UtilityDatabase> {
  private final DatabaseModule component;

  private final dagger.internal.Provider<RoomDatabaseBuilder> database;

  public UtilityDatabaseProvider(DatabaseModule component, dagger.internal.Provider<RoomDatabaseBuilder> database) {
    this.component = component;
    this.database = database;
  }

  public static UtilityDatabaseProvider create(DatabaseModule component,
      dagger.internal.Provider<RoomDatabaseBuilder> database) {
    return new UtilityDatabaseProvider(component, database);
  }

  /**
   * checkNotNullFromProvides turns a null UtilityDatabase from the module into a
   * NullPointerException.
   */
  public static UtilityDatabase provide(DatabaseModule component, RoomDatabaseBuilder database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideUtilityDatabase(database));
  }

  @Override
  public UtilityDatabase get() {
    return provide(component, database.get());
  }
}
