/*
 * Builds OutputHtmlInlineCardControl objects for Dagger by taking one value from each of five
 * providers and passing them to the control's constructor. The providers are fixed when the
 * factory is built, either passed in directly or through the create overload that adapts
 * javax.inject providers. Each get() call asks all five providers again, so whether the parts are
 * shared or fresh depends on the providers supplied. newInstance is the one place the constructor
 * is called, so get() and direct callers build the control the same way.
 */
package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OutputHtmlInlineCardControl_Factory implements Factory<OutputHtmlInlineCardControl> {
  /**
   * The five provider fields are final and set once. To change where any dependency comes from,
   * build a new factory.
   */
  private final Provider<OutputHtmlWebViewClient> outputwebViewClientProvider;

  private final Provider<OutputHtmlWebChromeClient> chromeClientProvider;

  /**
   * Supplies a plain String with no qualifier shown here; its value goes straight to the control
   * as the baseUrl argument.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  public OutputHtmlInlineCardControl_Factory(
      Provider<OutputHtmlWebViewClient> outputwebViewClientProvider,
      Provider<OutputHtmlWebChromeClient> chromeClientProvider, Provider<String> baseUrlProvider,
      Provider<UrlUtils> urlUtilsProvider, Provider<LongClickMenuManager> longClickMenuManagerProvider) {
    this.outputwebViewClientProvider = outputwebViewClientProvider;
    this.chromeClientProvider = chromeClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
  }

  @Override
  public OutputHtmlInlineCardControl get() {
    // Java evaluates arguments left to right, so the providers are asked in field order. If one
    // throws, the later ones are never asked and no control is built.
    return newInstance(outputwebViewClientProvider.get(), chromeClientProvider.get(), baseUrlProvider.get(), urlUtilsProvider.get(), longClickMenuManagerProvider.get());
  }

  public static OutputHtmlInlineCardControl_Factory create(
      javax.inject.Provider<OutputHtmlWebViewClient> outputwebViewClientProvider,
      javax.inject.Provider<OutputHtmlWebChromeClient> chromeClientProvider,
      javax.inject.Provider<String> baseUrlProvider, javax.inject.Provider<UrlUtils> urlUtilsProvider, javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider) {
    // Wraps each javax.inject.Provider with Providers.asDaggerProvider so the stored fields all
    // have the dagger.internal type. Apart from that it matches the create overload below.
    return new OutputHtmlInlineCardControl_Factory(Providers.asDaggerProvider(outputwebViewClientProvider), Providers.asDaggerProvider(chromeClientProvider), Providers.asDaggerProvider(baseUrlProvider), Providers.asDaggerProvider(urlUtilsProvider), Providers.asDaggerProvider(longClickMenuManagerProvider));
  }

  public static OutputHtmlInlineCardControl_Factory create(
      Provider<OutputHtmlWebViewClient> outputwebViewClientProvider,
      Provider<OutputHtmlWebChromeClient> chromeClientProvider, Provider<String> baseUrlProvider,
      Provider<UrlUtils> urlUtilsProvider, Provider<LongClickMenuManager> longClickMenuManagerProvider) {
    return new OutputHtmlInlineCardControl_Factory(outputwebViewClientProvider, chromeClientProvider, baseUrlProvider, urlUtilsProvider, longClickMenuManagerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller that holds all five objects can skip
   * the providers. The arguments must stay in the constructor's order.
   */
  public static OutputHtmlInlineCardControl newInstance(OutputHtmlWebViewClient outputwebViewClient,
      OutputHtmlWebChromeClient chromeClient, String baseUrl, UrlUtils urlUtils,
      LongClickMenuManager longClickMenuManager) {
    return new OutputHtmlInlineCardControl(outputwebViewClient, chromeClient, baseUrl, urlUtils, longClickMenuManager);
  }
}
