/*
 * Supplies the PlatformService binding by resolving a Retrofit from its provider and passing it to
 * NetModule.Companion.getPlatformService. The two create overloads accept either a javax.inject or
 * a Dagger provider. The static getPlatformService lets a caller that already holds a Retrofit get
 * the service without building a factory object.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.PlatformService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class NetModule_Companion_GetPlatformServiceFactory implements Factory<PlatformService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_Companion_GetPlatformServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlatformService get() {
    // Each get call asks retrofitProvider again, so whether services share one Retrofit depends on
    // how that provider is bound.
    return getPlatformService(retrofitProvider.get());
  }

  public static NetModule_Companion_GetPlatformServiceFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetModule_Companion_GetPlatformServiceFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetModule_Companion_GetPlatformServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_Companion_GetPlatformServiceFactory(retrofitProvider);
  }

  public static PlatformService getPlatformService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null service is never injected.
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.getPlatformService(retrofit));
  }
}
