/*
 * Each get resolves the three providers in field order and constructs a fresh
 * SecurePreferenceProvider through provide, so nothing is cached here. Whether the subject and
 * logger are shared between results depends on how their own providers are bound. The builder
 * argument is the same type StorageDatabaseProvider produces.
 */
package com.zennetec.storage;

/**
 * Supplies a SecurePreferenceProvider built from the Room database builder, a provider of
 * EnvironmentSelection values and a app.logging.AppLogger.
 */
public final class SessionManagerProvider implements dagger.internal.Factory<SecurePreferenceProvider> {
  private final dagger.internal.Provider<RoomDatabaseBuilder> database;

  /**
   * A BehaviorSubject replays its latest EnvironmentSelection to each new subscriber, so the
   * receiver sees the current selection as soon as it subscribes.
   */
  private final dagger.internal.Provider<io.reactivex.rxjava3.subjects.BehaviorSubject<EnvironmentSelection>> sessionConfigProvider;

  /**
   * Despite the name dispatcherConfig, this provides the AppLogger passed as the third constructor
   * argument.
   */
  private final dagger.internal.Provider<app.logging.AppLogger> dispatcherConfig;

  public SessionManagerProvider(dagger.internal.Provider<RoomDatabaseBuilder> database,
      dagger.internal.Provider<io.reactivex.rxjava3.subjects.BehaviorSubject<EnvironmentSelection>> sessionConfigProvider,
      dagger.internal.Provider<app.logging.AppLogger> dispatcherConfig) {
    this.database = database;
    this.sessionConfigProvider = sessionConfigProvider;
    this.dispatcherConfig = dispatcherConfig;
  }

  public static SessionManagerProvider create(dagger.internal.Provider<RoomDatabaseBuilder> database,
      dagger.internal.Provider<io.reactivex.rxjava3.subjects.BehaviorSubject<EnvironmentSelection>> sessionConfigProvider,
      dagger.internal.Provider<app.logging.AppLogger> dispatcherConfig) {
    return new SessionManagerProvider(database, sessionConfigProvider, dispatcherConfig);
  }

  /**
   * The parameter names follow the fields, not the types: sessionConfigProvider is the subject
   * itself and dispatcherConfig is the logger.
   */
  public static SecurePreferenceProvider provide(RoomDatabaseBuilder database,
      io.reactivex.rxjava3.subjects.BehaviorSubject<EnvironmentSelection> sessionConfigProvider, app.logging.AppLogger dispatcherConfig) {
    return new SecurePreferenceProvider(database, sessionConfigProvider, dispatcherConfig);
  }

  @Override
  public SecurePreferenceProvider get() {
    return provide(database.get(), sessionConfigProvider.get(), dispatcherConfig.get());
  }
}
