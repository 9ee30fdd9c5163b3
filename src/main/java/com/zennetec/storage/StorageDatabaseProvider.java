package com.zennetec.storage;

import android.content.Context;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

/**
 * Supplies a RoomDatabaseBuilder from a context, the SQLCipher open helper factory, a Resettable
 * and a he.a_2.
 */
public final class StorageDatabaseProvider implements ew.e_2<RoomDatabaseBuilder> {
  private final ew.k_2<Context> contextProvider;

  private final ew.k_2<SupportOpenHelperFactory> factoryProvider;

  private final ew.k_2<Resettable> sessionProvider;

  private final ew.k_2<he.a_2> executorProvider;

  public StorageDatabaseProvider(ew.k_2<Context> contextProvider,
      ew.k_2<SupportOpenHelperFactory> factoryProvider,
      ew.k_2<Resettable> sessionProvider, ew.k_2<he.a_2> executorProvider) {
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
  }

  public static StorageDatabaseProvider create(ew.k_2<Context> contextProvider,
      ew.k_2<SupportOpenHelperFactory> factoryProvider,
      ew.k_2<Resettable> sessionProvider, ew.k_2<he.a_2> executorProvider) {
    return new StorageDatabaseProvider(contextProvider, factoryProvider, sessionProvider, executorProvider);
  }

  /**
   * Builds a new RoomDatabaseBuilder each time, passing the arguments to the constructor in the
   * same order.
   */
  public static RoomDatabaseBuilder provide(Context contextProvider,
      SupportOpenHelperFactory factoryProvider, Resettable sessionProvider,
      he.a_2 executorProvider) {
    return new RoomDatabaseBuilder(contextProvider, factoryProvider, sessionProvider, executorProvider);
  }

  @Override
  public RoomDatabaseBuilder get() {
    // All four dependencies are fetched on every call, so each builder gets whatever the providers
    // return at that moment, including a fresh factory if that provider makes one.
    return provide(contextProvider.get(), factoryProvider.get(), sessionProvider.get(), executorProvider.get());
  }
}
