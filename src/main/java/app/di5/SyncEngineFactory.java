package app.di5;

import android.content.Context;

import app.network.PreAuthRestService;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import session.Sessions.SessionSource;

import storage.StorageConfig;

/**
 * Supplies PreAuthRestService through AppModule.provideApiService, combining a
 * StorageConfig.Builder, Gson, Context, SessionSource and a String.
 */
public final class SyncEngineFactory implements Factory<PreAuthRestService> {
  private final AppModule module;

  private final Provider<StorageConfig.Builder> builderProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SessionSource> authProvider;

  private final Provider<String> nameProvider;

  public SyncEngineFactory(AppModule module, Provider<StorageConfig.Builder> builderProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider,
      Provider<SessionSource> authProvider, Provider<String> nameProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
    this.nameProvider = nameProvider;
  }

  public static SyncEngineFactory create(AppModule module,
      Provider<StorageConfig.Builder> builderProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<SessionSource> authProvider,
      Provider<String> nameProvider) {
    return new SyncEngineFactory(module, builderProvider, gsonProvider, contextProvider, authProvider, nameProvider);
  }

  /**
   * The last String is passed as the deviceId argument of provideApiService; which binding fills
   * nameProvider decides its value.
   */
  public static PreAuthRestService provideSyncEngine(AppModule module,
      StorageConfig.Builder builder, Gson gson, Context context, SessionSource auth,
      String deviceId) {
    return Preconditions.checkNotNullFromProvides(module.provideApiService(builder, gson, context, auth, deviceId));
  }

  @Override
  public PreAuthRestService get() {
    // The five providers are resolved in parameter order on every call, so an unscoped Gson or
    // builder is freshly created each time.
    return provideSyncEngine(module, builderProvider.get(), gsonProvider.get(), contextProvider.get(), authProvider.get(), nameProvider.get());
  }
}
