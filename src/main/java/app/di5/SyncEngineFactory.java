/*
 * Each get() resolves five inputs from their providers, in the order Retrofit.Builder, Gson,
 * Context, OkHttpClient.Builder and String. It hands them in that same order to
 * AppModule.provideApiService. The String arrives as the deviceId parameter of provideSyncEngine,
 * so the last constructor argument decides which String reaches it. The result is null-checked,
 * and nothing is cached between calls.
 */
package app.di5;

import android.content.Context;

import app.network.PreAuthRestService;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies PreAuthRestService through AppModule.provideApiService, combining a
 * Retrofit.Builder, Gson, Context, OkHttpClient.Builder and a String.
 */
public final class SyncEngineFactory implements Factory<PreAuthRestService> {
  private final AppModule module;

  /**
   * Yields the Retrofit.Builder passed first.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  /**
   * Yields the OkHttpClient.Builder passed fourth.
   */
  private final Provider<OkHttpClient.Builder> authProvider;

  /**
   * Yields the String passed last, as deviceId.
   */
  private final Provider<String> nameProvider;

  public SyncEngineFactory(AppModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> authProvider, Provider<String> nameProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
    this.nameProvider = nameProvider;
  }

  public static SyncEngineFactory create(AppModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<OkHttpClient.Builder> authProvider,
      Provider<String> nameProvider) {
    return new SyncEngineFactory(module, builderProvider, gsonProvider, contextProvider, authProvider, nameProvider);
  }

  public static PreAuthRestService provideSyncEngine(AppModule module,
      Retrofit.Builder builder, Gson gson, Context context, OkHttpClient.Builder auth,
      String deviceId) {
    // A null from provideApiService throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideApiService(builder, gson, context, auth, deviceId));
  }

  @Override
  public PreAuthRestService get() {
    // Arguments are evaluated left to right, so the builder provider runs first and the String
    // provider last.
    return provideSyncEngine(module, builderProvider.get(), gsonProvider.get(), contextProvider.get(), authProvider.get(), nameProvider.get());
  }
}
