/*
 * Builds SqlDatabase.DatabaseHelper instances on demand from an injected Context, SQLCipher cursor
 * factory and DatabaseErrorHandler, with the database name and version supplied per call.
 * newConfig resolves the three providers and passes them, with its own two arguments, to the
 * static provide, which calls the DatabaseHelper constructor. OpenHelperSourceImpl forwards its
 * openHelper calls here.
 */
package com.zennetec.storage;

import android.content.Context;

import net.zetetic.database.DatabaseErrorHandler;
import net.zetetic.database.sqlcipher.SQLiteDatabase;

public final class OpenHelperModule {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<SQLiteDatabase.CursorFactory> cursorFactoryProvider;

  private final dagger.internal.Provider<DatabaseErrorHandler> errorHandlerProvider;

  public OpenHelperModule(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<SQLiteDatabase.CursorFactory> cursorFactoryProvider,
      dagger.internal.Provider<DatabaseErrorHandler> errorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.cursorFactoryProvider = cursorFactoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static OpenHelperModule create(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<SQLiteDatabase.CursorFactory> cursorFactoryProvider,
      dagger.internal.Provider<DatabaseErrorHandler> errorHandlerProvider) {
    return new OpenHelperModule(contextProvider, cursorFactoryProvider, errorHandlerProvider);
  }

  /**
   * By position the parameters are the context, the database name, the cursor factory, the version
   * and the error handler, in the order the DatabaseHelper constructor takes them; their names do
   * not describe these roles.
   */
  public static SqlDatabase.DatabaseHelper provide(Context contextProvider, String cursorFactoryProvider,
      SQLiteDatabase.CursorFactory errorHandlerProvider, int factory, DatabaseErrorHandler configProvider) {
    return new SqlDatabase.DatabaseHelper(contextProvider, cursorFactoryProvider, errorHandlerProvider,
        factory, configProvider);
  }

  /**
   * factory is the database name and configProvider the version. For example, openHelper("x.db",
   * 3) on OpenHelperSourceImpl arrives here as newConfig("x.db", 3), and all three providers are
   * resolved again for that call.
   */
  public SqlDatabase.DatabaseHelper newConfig(String factory, int configProvider) {
    return provide(contextProvider.get(), factory, cursorFactoryProvider.get(), configProvider, errorHandlerProvider.get());
  }
}
