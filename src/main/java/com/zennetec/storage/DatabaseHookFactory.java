package com.zennetec.storage;

import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

/**
 * Builds the SQLCipher hook from the string binding; a new hook is created on each request.
 */
public final class DatabaseHookFactory implements ew.Factory<SQLiteDatabaseHook> {
  private final DatabaseModule module;

  private final ew.Provider<String> nameProvider;

  public DatabaseHookFactory(DatabaseModule module, ew.Provider<String> nameProvider) {
    this.module = module;
    this.nameProvider = nameProvider;
  }

  @Override
  public SQLiteDatabaseHook get() {
    return provideDatabaseHook(module, nameProvider.get());
  }

  public static DatabaseHookFactory create(DatabaseModule module,
      ew.Provider<String> nameProvider) {
    return new DatabaseHookFactory(module, nameProvider);
  }

  public static SQLiteDatabaseHook provideDatabaseHook(DatabaseModule instance, String name) {
    // Checks that the module did not return null for the hook.
    return ew.Preconditions.f(instance.provideDatabaseHook(name));
  }
}
