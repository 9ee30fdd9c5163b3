/*
 * Dagger factory that builds a SQLCipher SQLiteDatabaseHook from a name string. It fetches the
 * string from its provider on every get and passes it to DatabaseModule.provideDatabaseHook.
 */
package com.zennetec.storage;

import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

public final class DatabaseHookFactory implements dagger.internal.Factory<SQLiteDatabaseHook> {
  private final DatabaseModule module;

  private final dagger.internal.Provider<String> nameProvider;

  public DatabaseHookFactory(DatabaseModule module, dagger.internal.Provider<String> nameProvider) {
    this.module = module;
    this.nameProvider = nameProvider;
  }

  @Override
  public SQLiteDatabaseHook get() {
    return provideDatabaseHook(module, nameProvider.get());
  }

  public static DatabaseHookFactory create(DatabaseModule module,
      dagger.internal.Provider<String> nameProvider) {
    return new DatabaseHookFactory(module, nameProvider);
  }

  /**
   * Static entry used by get(); the hook is whatever the module builds for this name, and a null
   * hook throws NullPointerException rather than reaching the open-helper factory.
   */
  public static SQLiteDatabaseHook provideDatabaseHook(DatabaseModule instance, String name) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDatabaseHook(name));
  }
}
