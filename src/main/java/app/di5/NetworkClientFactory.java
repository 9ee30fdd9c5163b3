/*
 * Supplies a CustomTabsCustomizer by passing a Context and a ThemeColors value, in that order, to
 * AppModule.createToolbarConfig, then null-checking the result. Both inputs are resolved from
 * their providers on every get().
 */
package app.di5;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.model.ThemeColors;

import com.zennetec.sdk.CustomTabsCustomizer;

public final class NetworkClientFactory implements Factory<CustomTabsCustomizer> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Yields the ThemeColors value that is passed as the second argument.
   */
  private final Provider<ThemeColors> executorProvider;

  public NetworkClientFactory(AppModule module, Provider<Context> contextProvider,
      Provider<ThemeColors> executorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  public static NetworkClientFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<ThemeColors> executorProvider) {
    return new NetworkClientFactory(module, contextProvider, executorProvider);
  }

  public static CustomTabsCustomizer provideNetworkClient(AppModule module, Context context,
      ThemeColors executor) {
    // A null from createToolbarConfig throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.createToolbarConfig(context, executor));
  }

  @Override
  public CustomTabsCustomizer get() {
    // The Context provider is resolved before the ThemeColors provider.
    return provideNetworkClient(module, contextProvider.get(), executorProvider.get());
  }
}
