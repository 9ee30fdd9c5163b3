/*
 * Supplies an OkHttpClientBuilderSetter from the NowChat instance: each get() takes NowChat from
 * its provider and passes it to ApplicationModule.provideMamOkHttpClientBuilderSetter. No setter
 * is stored, so every get() builds or fetches one anew through the module.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import http.OkHttpClientBuilderSetter;

public final class ApplicationModule_ProvideMamOkHttpClientBuilderSetterFactory implements Factory<OkHttpClientBuilderSetter> {
  private final Provider<NowChat> nowChatProvider;

  public ApplicationModule_ProvideMamOkHttpClientBuilderSetterFactory(
      Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public OkHttpClientBuilderSetter get() {
    return provideMamOkHttpClientBuilderSetter(nowChatProvider.get());
  }

  public static ApplicationModule_ProvideMamOkHttpClientBuilderSetterFactory create(
      javax.inject.Provider<NowChat> nowChatProvider) {
    // Converts the javax.inject provider to Dagger's Provider type so both overloads share one
    // constructor.
    return new ApplicationModule_ProvideMamOkHttpClientBuilderSetterFactory(Providers.asDaggerProvider(nowChatProvider));
  }

  public static ApplicationModule_ProvideMamOkHttpClientBuilderSetterFactory create(
      Provider<NowChat> nowChatProvider) {
    return new ApplicationModule_ProvideMamOkHttpClientBuilderSetterFactory(nowChatProvider);
  }

  public static OkHttpClientBuilderSetter provideMamOkHttpClientBuilderSetter(NowChat nowChat) {
    // A null setter from the module throws NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideMamOkHttpClientBuilderSetter(nowChat));
  }
}
