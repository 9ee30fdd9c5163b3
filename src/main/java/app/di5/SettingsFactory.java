/*
 * Supplies a DebugDrawerTransactionHandler by passing the EnvironmentManager from its provider to
 * AppModule.getSessionStore. The input's type is EnvironmentManager, and each get() repeats the
 * module call.
 */
package app.di5;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.DebugDrawerTransactionHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies DebugDrawerTransactionHandler from AppModule.getSessionStore using a ServiceNowClient.
 */
public final class SettingsFactory implements Factory<DebugDrawerTransactionHandler> {
  private final AppModule module;

  private final Provider<EnvironmentManager> settingsSourceProvider;

  public SettingsFactory(AppModule module, Provider<EnvironmentManager> settingsSourceProvider) {
    this.module = module;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  public static SettingsFactory create(AppModule module,
      Provider<EnvironmentManager> settingsSourceProvider) {
    return new SettingsFactory(module, settingsSourceProvider);
  }

  public static DebugDrawerTransactionHandler provideSettings(AppModule module, EnvironmentManager settingsSource) {
    // There is no checkNotNullFromProvides here, so a null from getSessionStore is returned as-is
    // to whoever asked for the handler.
    return module.getSessionStore(settingsSource);
  }

  @Override
  public DebugDrawerTransactionHandler get() {
    return provideSettings(module, settingsSourceProvider.get());
  }
}
