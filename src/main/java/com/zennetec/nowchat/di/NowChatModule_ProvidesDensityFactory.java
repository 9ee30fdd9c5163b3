/*
 * Supplies a Compose Density by resolving an Android Context and passing it to
 * NowChatModule.INSTANCE.providesDensity. Both create overloads store a Dagger provider, the javax
 * one after wrapping. The static providesDensity serves callers that already hold a Context.
 */
package com.zennetec.nowchat.di;

import android.content.Context;

import androidx.compose.ui.unit.Density;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NowChatModule_ProvidesDensityFactory implements Factory<Density> {
  private final Provider<Context> contextProvider;

  public NowChatModule_ProvidesDensityFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Density get() {
    // The Context is fetched on every get, so each call computes Density from whatever Context the
    // provider returns then.
    return providesDensity(contextProvider.get());
  }

  public static NowChatModule_ProvidesDensityFactory create(javax.inject.Provider<Context> contextProvider) {
    return new NowChatModule_ProvidesDensityFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static NowChatModule_ProvidesDensityFactory create(Provider<Context> contextProvider) {
    return new NowChatModule_ProvidesDensityFactory(contextProvider);
  }

  public static Density providesDensity(Context context) {
    // If the module yields null, a NullPointerException is thrown instead of injecting it.
    return Preconditions.checkNotNullFromProvides(NowChatModule.INSTANCE.providesDensity(context));
  }
}
