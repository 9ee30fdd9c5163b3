/*
 * Supplies the RoomDatabaseBuilder, the type the database factories here take as their storage
 * input. It comes from DatabaseModule.provideStorage and the EnvironmentManager resolved by
 * sdkProvider.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.RoomDatabaseBuilder;

public final class StorageFactory3 implements dagger.internal.Factory<RoomDatabaseBuilder> {
  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public StorageFactory3(dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  public static StorageFactory3 create(dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new StorageFactory3(sdkProvider);
  }

  public static RoomDatabaseBuilder provideStorage(EnvironmentManager environmentManager) {
    // A null builder is rejected with a NullPointerException before any database factory can use
    // it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.provideStorage(environmentManager));
  }

  @Override
  public RoomDatabaseBuilder get() {
    return provideStorage(sdkProvider.get());
  }
}
