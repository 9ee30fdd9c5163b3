package app.di3;

import android.content.Context;
import t1.AppDatabase;

/**
 * Supplies AppDatabase through the static AppModule.provideSettingsStore; no module instance is
 * held.
 */
public final class DatabaseFactory implements dagger.internal.Factory<AppDatabase> {
  private final dagger.internal.Provider<Context> contextProvider;

  public DatabaseFactory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static DatabaseFactory create(dagger.internal.Provider<Context> contextProvider) {
    return new DatabaseFactory(contextProvider);
  }

  public static AppDatabase provideDatabase(Context context) {
    // The result is passed through ew.j.f.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideSettingsStore(context));
  }
}
