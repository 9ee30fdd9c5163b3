/*
 * Exposes a String binding for the auxiliary channel id by delegating to
 * NetModule.Companion.provideAuxiluaryChannelId. Unlike the factories that resolve their inputs
 * first, this one passes the StartSessionInformation provider itself. The module therefore decides
 * when, and whether, the session information is read.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetModule_Companion_ProvideAuxiluaryChannelIdFactory implements Factory<String> {
  private final Provider<StartSessionInformation> startSessionInformationProvider;

  public NetModule_Companion_ProvideAuxiluaryChannelIdFactory(
      Provider<StartSessionInformation> startSessionInformationProvider) {
    this.startSessionInformationProvider = startSessionInformationProvider;
  }

  @Override
  public String get() {
    // The provider is forwarded without calling get, so no StartSessionInformation is created
    // here, and every get call runs the module method again.
    return provideAuxiluaryChannelId(startSessionInformationProvider);
  }

  public static NetModule_Companion_ProvideAuxiluaryChannelIdFactory create(
      javax.inject.Provider<StartSessionInformation> startSessionInformationProvider) {
    return new NetModule_Companion_ProvideAuxiluaryChannelIdFactory(Providers.asDaggerProvider(startSessionInformationProvider));
  }

  public static NetModule_Companion_ProvideAuxiluaryChannelIdFactory create(
      Provider<StartSessionInformation> startSessionInformationProvider) {
    return new NetModule_Companion_ProvideAuxiluaryChannelIdFactory(startSessionInformationProvider);
  }

  public static String provideAuxiluaryChannelId(
      javax.inject.Provider<StartSessionInformation> startSessionInformationProvider) {
    // The module's result is returned without checkNotNullFromProvides, so a null passes straight
    // through to the caller.
    return NetModule.Companion.provideAuxiluaryChannelId(startSessionInformationProvider);
  }
}
