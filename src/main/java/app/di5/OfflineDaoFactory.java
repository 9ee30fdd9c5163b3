/*
 * Supplies an OfflineDao by passing the OfflineDatabase from its provider to
 * AppModule2.provideOfflineDao and null-checking the result. Every get() resolves the database
 * provider first, so building a DAO also runs whatever that provider does to produce the database.
 */
package app.di5;

import com.zennetec.sdk.offline.db.OfflineDao;
import com.zennetec.sdk.offline.db.OfflineDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineDaoFactory implements Factory<OfflineDao> {
  private final AppModule2 module;

  private final Provider<OfflineDatabase> databaseProvider;

  public OfflineDaoFactory(AppModule2 module, Provider<OfflineDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static OfflineDaoFactory create(AppModule2 module,
      Provider<OfflineDatabase> databaseProvider) {
    return new OfflineDaoFactory(module, databaseProvider);
  }

  public static OfflineDao provideOfflineDao(AppModule2 module, OfflineDatabase database) {
    // A null DAO from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideOfflineDao(database));
  }

  @Override
  public OfflineDao get() {
    return provideOfflineDao(module, databaseProvider.get());
  }
}
