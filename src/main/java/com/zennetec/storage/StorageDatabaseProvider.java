/*
 * Produces a new RoomDatabaseBuilder on each get. It resolves its four providers in field order
 * (context, SQLCipher factory, Resettable, logger) and passes them to provide, which calls the
 * constructor directly. The factory input is the type SupportOpenHelperFactoryProvider supplies
 * and the Resettable the type StorageSessionProvider supplies. Its output is the type
 * SessionManagerProvider and UtilityDatabaseProvider take through their RoomDatabaseBuilder
 * providers.
 */
package com.zennetec.storage;

import android.content.Context;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

/**
 * Supplies a RoomDatabaseBuilder from a context, the SQLCipher open helper factory, a Resettable
 * and a app.logging.AppLogger.
 */
public final class StorageDatabaseProvider implements dagger.internal.Factory<RoomDatabaseBuilder> {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<SupportOpenHelperFactory> factoryProvider;

  /**
   * Named sessionProvider but typed Resettable; its value is passed as the third constructor
   * argument.
   */
  private final dagger.internal.Provider<Resettable> sessionProvider;

  /**
   * Named executorProvider, but it provides the AppLogger given as the fourth constructor
   * argument.
   */
  private final dagger.internal.Provider<app.logging.AppLogger> executorProvider;

  public StorageDatabaseProvider(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<SupportOpenHelperFactory> factoryProvider,
      dagger.internal.Provider<Resettable> sessionProvider, dagger.internal.Provider<app.logging.AppLogger> executorProvider) {
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
  }

  public static StorageDatabaseProvider create(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<SupportOpenHelperFactory> factoryProvider,
      dagger.internal.Provider<Resettable> sessionProvider, dagger.internal.Provider<app.logging.AppLogger> executorProvider) {
    return new StorageDatabaseProvider(contextProvider, factoryProvider, sessionProvider, executorProvider);
  }

  public static RoomDatabaseBuilder provide(Context contextProvider,
      SupportOpenHelperFactory factoryProvider, Resettable sessionProvider,
      app.logging.AppLogger executorProvider) {
    return new RoomDatabaseBuilder(contextProvider, factoryProvider, sessionProvider, executorProvider);
  }

  @Override
  public RoomDatabaseBuilder get() {
    return provide(contextProvider.get(), factoryProvider.get(), sessionProvider.get(), executorProvider.get());
  }
}
