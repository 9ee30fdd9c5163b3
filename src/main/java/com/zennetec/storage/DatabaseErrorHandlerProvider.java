/*
 * Supplies the DatabaseErrorHandler that DatabaseModule.provideErrorHandler returns. The handler
 * can be reached through get or through the static provide, and both hold only the module
 * reference.
 */
package com.zennetec.storage;

import net.zetetic.database.DatabaseErrorHandler;

public final class DatabaseErrorHandlerProvider implements dagger.internal.Factory<DatabaseErrorHandler> {
  private final DatabaseModule component;

  public DatabaseErrorHandlerProvider(DatabaseModule component) {
    this.component = component;
  }

  public static DatabaseErrorHandlerProvider create(DatabaseModule component) {
    return new DatabaseErrorHandlerProvider(component);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * this path never hands back a null handler.
   */
  public static DatabaseErrorHandler provide(DatabaseModule component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideErrorHandler());
  }

  @Override
  public DatabaseErrorHandler get() {
    return provide(component);
  }
}
