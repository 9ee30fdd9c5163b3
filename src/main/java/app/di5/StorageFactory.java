/*
 * Supplies a PushNotificationApi by passing a Context and a Retrofit, in that order, to the static
 * AppModule2.provideAuthService. Since that module method is static, the factory keeps only the
 * two providers and no module instance.
 */
package app.di5;

import android.content.Context;

import app.network.PushNotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class StorageFactory implements Factory<PushNotificationApi> {
  private final Provider<Context> contextProvider;

  /**
   * Yields the Retrofit instance passed second.
   */
  private final Provider<Retrofit> configProvider;

  public StorageFactory(Provider<Context> contextProvider,
      Provider<Retrofit> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static StorageFactory create(Provider<Context> contextProvider,
      Provider<Retrofit> configProvider) {
    return new StorageFactory(contextProvider, configProvider);
  }

  public static PushNotificationApi provideStorage(Context context, Retrofit config) {
    // A null from provideAuthService throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule2.provideAuthService(context, config));
  }

  @Override
  public PushNotificationApi get() {
    return provideStorage(contextProvider.get(), configProvider.get());
  }
}
