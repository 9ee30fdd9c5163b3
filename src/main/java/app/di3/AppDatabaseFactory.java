/*
 * Builds the AppDatabase from three providers: a RoomDatabaseBuilder, a PushNotificationJsonMapper
 * and an EnvironmentManager. Each get resolves all three and passes them to the static
 * DatabaseModule.provideAppDatabase, so no AppModule instance is held.
 */
package app.di3;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.database.app.PushNotificationJsonMapper;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.RoomDatabaseBuilder;

public final class AppDatabaseFactory implements dagger.internal.Factory<AppDatabase> {
  /**
   * This provider is resolved inside get, not in the constructor, so the builder is requested only
   * when an AppDatabase is asked for.
   */
  private final dagger.internal.Provider<RoomDatabaseBuilder> storageProvider;

  private final dagger.internal.Provider<PushNotificationJsonMapper> databaseConfigProvider;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public AppDatabaseFactory(dagger.internal.Provider<RoomDatabaseBuilder> storageProvider,
      dagger.internal.Provider<PushNotificationJsonMapper> databaseConfigProvider,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.storageProvider = storageProvider;
    this.databaseConfigProvider = databaseConfigProvider;
    this.sdkProvider = sdkProvider;
  }

  public static AppDatabaseFactory create(dagger.internal.Provider<RoomDatabaseBuilder> storageProvider,
      dagger.internal.Provider<PushNotificationJsonMapper> databaseConfigProvider,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new AppDatabaseFactory(storageProvider, databaseConfigProvider, sdkProvider);
  }

  public static AppDatabase provideAppDatabase(RoomDatabaseBuilder storage,
      PushNotificationJsonMapper databaseConfig, EnvironmentManager sdk) {
    // A null AppDatabase from DatabaseModule ends in a NullPointerException here rather than
    // reaching an injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.provideAppDatabase(storage, databaseConfig, sdk));
  }

  @Override
  public AppDatabase get() {
    // The providers are resolved in argument order: storage, then mapper, then environment
    // manager. An exception from one stops the later ones from being requested.
    return provideAppDatabase(storageProvider.get(), databaseConfigProvider.get(), sdkProvider.get());
  }
}
