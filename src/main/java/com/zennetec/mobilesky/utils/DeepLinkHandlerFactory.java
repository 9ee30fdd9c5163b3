/*
 * Builds DeepLinkHandler objects for dependency injection from providers of a DeepLinkOpener, a
 * DialogPresenter and an IntentFactory. The constructor and create() only store the providers.
 * get() resolves all three when called and passes them to newInstance, so every call returns a new
 * handler.
 */
package com.zennetec.mobilesky.utils;

import app.network2.DeepLinkOpener;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeepLinkHandlerFactory implements Factory<DeepLinkHandler> {
  private final Provider<DeepLinkOpener> deepLinkOpenerProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public DeepLinkHandlerFactory(Provider<DeepLinkOpener> deepLinkOpenerProvider,
      Provider<DialogPresenter> dialogPresenterProvider, Provider<IntentFactory> intentFactoryProvider) {
    this.deepLinkOpenerProvider = deepLinkOpenerProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public DeepLinkHandler get() {
    // Each call asks every provider again, so whether the dependencies are shared is decided by
    // the providers, not by this factory.
    return newInstance(deepLinkOpenerProvider.get(), dialogPresenterProvider.get(), intentFactoryProvider.get());
  }

  public static DeepLinkHandlerFactory create(Provider<DeepLinkOpener> deepLinkOpenerProvider,
      Provider<DialogPresenter> dialogPresenterProvider, Provider<IntentFactory> intentFactoryProvider) {
    return new DeepLinkHandlerFactory(deepLinkOpenerProvider, dialogPresenterProvider, intentFactoryProvider);
  }

  public static DeepLinkHandler newInstance(DeepLinkOpener deepLinkOpener,
      DialogPresenter dialogPresenter, IntentFactory intentFactory) {
    return new DeepLinkHandler(deepLinkOpener, dialogPresenter, intentFactory);
  }
}
