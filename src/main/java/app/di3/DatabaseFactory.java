/*
 * Dagger factory that reads a Context from its provider on each get and builds an
 * AppContextProvider from it.
 */
package app.di3;

import android.content.Context;
import appcontext.AppContextProvider;

/**
 * Supplies AppContextProvider through the static AppModule.provideSettingsStore; no module instance is
 * held.
 */
public final class DatabaseFactory implements dagger.internal.Factory<AppContextProvider> {
  private final dagger.internal.Provider<Context> contextProvider;

  public DatabaseFactory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppContextProvider get() {
    return provideDatabase(contextProvider.get());
  }

  public static DatabaseFactory create(dagger.internal.Provider<Context> contextProvider) {
    return new DatabaseFactory(contextProvider);
  }

  public static AppContextProvider provideDatabase(Context context) {
    // The static settings-store call is wrapped in checkNotNullFromProvides, which throws
    // NullPointerException rather than let a null result through.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideSettingsStore(context));
  }
}
