/*
 * Each get resolves a Context and ClipboardUtils from their providers, but hands the
 * server-properties provider itself, unresolved, to provideConfiguration.
 * AppModule.createSessionManager thus receives a provider and decides when, or whether, to fetch
 * the ServerPropertiesStore. A null SessionManager from the module throws a NullPointerException
 * instead of being injected.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;

import com.zennetec.sdk.SessionManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.ClipboardUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds SessionManager from server properties, the Context and ClipboardUtils through
 * AppModule.createSessionManager.
 */
public final class ConfigurationFactory  implements Factory<SessionManager>{
  private final AppModule module;

  /**
   * Kept as a provider and forwarded without calling get, so no ServerPropertiesStore is fetched
   * by this factory.
   */
  private final Provider<ServerPropertiesStore> propertiesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ClipboardUtils> utilsProvider;

  public ConfigurationFactory(AppModule module, Provider<ServerPropertiesStore> propertiesProvider,
      Provider<Context> contextProvider, Provider<ClipboardUtils> utilsProvider) {
    this.module = module;
    this.propertiesProvider = propertiesProvider;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public SessionManager get() {
    // propertiesProvider is passed without get. This compiles because the dagger Provider type is
    // also a javax.inject.Provider, which is what provideConfiguration takes.
    return provideConfiguration(module , propertiesProvider, contextProvider.get(), utilsProvider.get());
  }

  public static ConfigurationFactory create(AppModule module,
      Provider<ServerPropertiesStore> propertiesProvider, Provider<Context> contextProvider,
      Provider<ClipboardUtils> utilsProvider) {
    return new ConfigurationFactory(module, propertiesProvider, contextProvider, utilsProvider);
  }

  public static SessionManager provideConfiguration(AppModule instance,
      javax.inject.Provider<ServerPropertiesStore> tokenStore, Context context, ClipboardUtils logService) {
    return checkNotNullFromProvides(instance.createSessionManager(tokenStore , context, logService));
  }
}
