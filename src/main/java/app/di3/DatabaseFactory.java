package app.di3;

import android.content.Context;
import t1.AppDatabase;

/**
 * Supplies AppDatabase through the static AppModule.provideSettingsStore; no module instance is
 * held.
 */
public final class DatabaseFactory implements ew.e_2<AppDatabase> {
  private final ew.k_2<Context> contextProvider;

  public DatabaseFactory(ew.k_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static DatabaseFactory create(ew.k_2<Context> contextProvider) {
    return new DatabaseFactory(contextProvider);
  }

  public static AppDatabase provideDatabase(Context context) {
    // The result is passed through ew.j.f.
    return ew.j.f(AppModule.provideSettingsStore(context));
  }
}
