/*
 * Supplies a SupportOpenHelperFactory from DatabaseModule.provideSupportOpenHelperFactory, giving
 * it a database name String and an SQLiteDatabaseHook. get resolves the name before the hook and
 * passes both to the static provide, which rejects a null factory with a NullPointerException.
 * StorageDatabaseProvider consumes this type as its factory input.
 */
package com.zennetec.storage;

import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

public final class SupportOpenHelperFactoryProvider implements dagger.internal.Factory<SupportOpenHelperFactory> {
  private final DatabaseModule component;

  private final dagger.internal.Provider<String> databaseName;

  /**
   * The hook goes to provideSupportOpenHelperFactory as its second argument. SQLCipher's
   * SQLiteDatabaseHook interface lets code run before and after a database is keyed.
   */
  private final dagger.internal.Provider<SQLiteDatabaseHook> databaseHook;

  public SupportOpenHelperFactoryProvider(DatabaseModule component,
      dagger.internal.Provider<String> databaseName, dagger.internal.Provider<SQLiteDatabaseHook> databaseHook) {
    this.component = component;
    this.databaseName = databaseName;
    this.databaseHook = databaseHook;
  }

  public static SupportOpenHelperFactoryProvider create(DatabaseModule component,
      dagger.internal.Provider<String> databaseName, dagger.internal.Provider<SQLiteDatabaseHook> databaseHook) {
    return new SupportOpenHelperFactoryProvider(component, databaseName, databaseHook);
  }

  public static SupportOpenHelperFactory provide(DatabaseModule component, String databaseName,
      SQLiteDatabaseHook databaseHook) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideSupportOpenHelperFactory(databaseName, databaseHook));
  }

  @Override
  public SupportOpenHelperFactory get() {
    return provide(component, databaseName.get(), databaseHook.get());
  }
}
