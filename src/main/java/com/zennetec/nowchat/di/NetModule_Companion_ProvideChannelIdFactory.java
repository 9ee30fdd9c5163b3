/*
 * Exposes a String binding for the channel id by handing the unresolved StartSessionInformation
 * provider to NetModule.Companion.provideChannelId. It follows the same shape as the auxiliary
 * channel id factory, which reads from the same kind of provider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetModule_Companion_ProvideChannelIdFactory implements Factory<String> {
  private final Provider<StartSessionInformation> startSessionInformationProvider;

  public NetModule_Companion_ProvideChannelIdFactory(
      Provider<StartSessionInformation> startSessionInformationProvider) {
    this.startSessionInformationProvider = startSessionInformationProvider;
  }

  @Override
  public String get() {
    // No get is called on the provider here, so building or resolving this binding does not by
    // itself create a StartSessionInformation.
    return provideChannelId(startSessionInformationProvider);
  }

  public static NetModule_Companion_ProvideChannelIdFactory create(
      javax.inject.Provider<StartSessionInformation> startSessionInformationProvider) {
    return new NetModule_Companion_ProvideChannelIdFactory(Providers.asDaggerProvider(startSessionInformationProvider));
  }

  public static NetModule_Companion_ProvideChannelIdFactory create(
      Provider<StartSessionInformation> startSessionInformationProvider) {
    return new NetModule_Companion_ProvideChannelIdFactory(startSessionInformationProvider);
  }

  public static String provideChannelId(
      javax.inject.Provider<StartSessionInformation> startSessionInformationProvider) {
    // No null check wraps this call, so whatever String the module returns, null included, is
    // handed back unchanged.
    return NetModule.Companion.provideChannelId(startSessionInformationProvider);
  }
}
