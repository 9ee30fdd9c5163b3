/*
 * Builds LoadingIndicatorControl objects from a provider of ProgressViewBuilderFactory and a
 * provider of Android Resources. The create overloads and the constructor only capture the
 * providers. Nothing is resolved until get(), which fetches both and hands them to newInstance for
 * the control's constructor.
 */
package com.zennetec.nowchat.ui.controls;

import android.content.res.Resources;

import com.zennetec.nowchat.ui.views.ProgressViewBuilderFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This factory creates instances of LoadingIndicatorControl.
 */
public final class LoadingIndicatorControl_Factory implements Factory<LoadingIndicatorControl> {

  private final Provider<ProgressViewBuilderFactory> progressViewFactoryProvider;
  private final Provider<Resources> resourcesProvider;

  @Override
  public LoadingIndicatorControl get() {
    // Both providers are queried on each call, builder factory first, and a fresh control is
    // constructed each time.
    return newInstance(progressViewFactoryProvider.get(), resourcesProvider.get());
  }

  public LoadingIndicatorControl_Factory(Provider<ProgressViewBuilderFactory> progressViewFactoryProvider,
                                         Provider<Resources> resourcesProvider) {
    this.progressViewFactoryProvider = progressViewFactoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static LoadingIndicatorControl_Factory create(
      javax.inject.Provider<ProgressViewBuilderFactory> progressViewFactoryProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    // Wrapping both javax.inject providers lets callers holding either provider type reach the
    // same constructor.
    return new LoadingIndicatorControl_Factory(Providers.asDaggerProvider(progressViewFactoryProvider),
        Providers.asDaggerProvider(resourcesProvider));
  }

  public static LoadingIndicatorControl_Factory create(
      Provider<ProgressViewBuilderFactory> progressViewFactoryProvider,
      Provider<Resources> resourcesProvider) {
    return new LoadingIndicatorControl_Factory(progressViewFactoryProvider, resourcesProvider);
  }

  /**
   * Takes resolved objects, so it can build a control without any provider.
   */
  public static LoadingIndicatorControl newInstance(ProgressViewBuilderFactory progressViewBuilderFactory,
                                                    Resources resources) {
    return new LoadingIndicatorControl(progressViewBuilderFactory, resources);
  }
}
