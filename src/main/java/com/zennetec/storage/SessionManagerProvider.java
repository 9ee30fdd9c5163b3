package com.zennetec.storage;

/**
 * Supplies a SecurePreferenceProvider built from the Room database builder, a provider of
 * EnvironmentSelection values and a he.a_2.
 */
public final class SessionManagerProvider implements dagger.internal.Factory<SecurePreferenceProvider> {
  private final dagger.internal.Provider<RoomDatabaseBuilder> database;

  private final dagger.internal.Provider<px.a_2<EnvironmentSelection>> sessionConfigProvider;

  private final dagger.internal.Provider<he.a_2> dispatcherConfig;

  public SessionManagerProvider(dagger.internal.Provider<RoomDatabaseBuilder> database,
      dagger.internal.Provider<px.a_2<EnvironmentSelection>> sessionConfigProvider,
      dagger.internal.Provider<he.a_2> dispatcherConfig) {
    this.database = database;
    this.sessionConfigProvider = sessionConfigProvider;
    this.dispatcherConfig = dispatcherConfig;
  }

  public static SessionManagerProvider create(dagger.internal.Provider<RoomDatabaseBuilder> database,
      dagger.internal.Provider<px.a_2<EnvironmentSelection>> sessionConfigProvider,
      dagger.internal.Provider<he.a_2> dispatcherConfig) {
    return new SessionManagerProvider(database, sessionConfigProvider, dispatcherConfig);
  }

  /**
   * Builds a new SecurePreferenceProvider with each call; arguments go to the constructor in the
   * same order.
   */
  public static SecurePreferenceProvider provide(RoomDatabaseBuilder database,
      px.a_2<EnvironmentSelection> sessionConfigProvider, he.a_2 dispatcherConfig) {
    return new SecurePreferenceProvider(database, sessionConfigProvider, dispatcherConfig);
  }

  @Override
  public SecurePreferenceProvider get() {
    // All three dependencies are fetched anew, so the result is never shared between calls to get.
    return provide(database.get(), sessionConfigProvider.get(), dispatcherConfig.get());
  }
}
