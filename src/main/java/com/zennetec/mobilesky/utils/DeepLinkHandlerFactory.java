package com.zennetec.mobilesky.utils;

import app.network2.DeepLinkOpener;
import ew.e_2;
import ew.k_2;

/**
 * Provider-style factory that builds a new DeepLinkHandler on each get().
 */
public final class DeepLinkHandlerFactory implements e_2<DeepLinkHandler> {
  private final k_2<DeepLinkOpener> deepLinkOpenerProvider;

  private final k_2<DialogPresenter> dialogPresenterProvider;

  private final k_2<IntentFactory> intentFactoryProvider;

  public DeepLinkHandlerFactory(k_2<DeepLinkOpener> deepLinkOpenerProvider,
      k_2<DialogPresenter> dialogPresenterProvider, k_2<IntentFactory> intentFactoryProvider) {
    this.deepLinkOpenerProvider = deepLinkOpenerProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public DeepLinkHandler get() {
    // All three providers are resolved at call time, in constructor order.
    return newInstance(deepLinkOpenerProvider.get(), dialogPresenterProvider.get(), intentFactoryProvider.get());
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static DeepLinkHandlerFactory create(k_2<DeepLinkOpener> deepLinkOpenerProvider,
      k_2<DialogPresenter> dialogPresenterProvider, k_2<IntentFactory> intentFactoryProvider) {
    return new DeepLinkHandlerFactory(deepLinkOpenerProvider, dialogPresenterProvider, intentFactoryProvider);
  }

  /**
   * Builds the handler directly from resolved dependencies.
   */
  public static DeepLinkHandler newInstance(DeepLinkOpener deepLinkOpener,
      DialogPresenter dialogPresenter, IntentFactory intentFactory) {
    return new DeepLinkHandler(deepLinkOpener, dialogPresenter, intentFactory);
  }
}
