/*
 * The module instance is fixed at construction. Each get calls the module's provideCursorFactory
 * again, so whether the same factory comes back depends on that method.
 */
package com.zennetec.storage;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Supplies the cursor factory of the local Glide database's open helper.
 */
public final class CursorFactory_Factory implements dagger.internal.Factory<SQLiteDatabase.CursorFactory> {
  private final DatabaseModule module;

  public CursorFactory_Factory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public SQLiteDatabase.CursorFactory get() {
    return provideCursorFactory(module);
  }

  public static CursorFactory_Factory create(DatabaseModule module) {
    return new CursorFactory_Factory(module);
  }

  public static SQLiteDatabase.CursorFactory provideCursorFactory(DatabaseModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
    // never hands out a null cursor factory.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCursorFactory());
  }
}
