/*
 * Builds OutputHtmlInlineControl objects from four providers. It follows the same pattern as the
 * card factory beside it, minus the long-click menu dependency. get() pulls a fresh value from
 * every provider on each call and hands them to newInstance. The two create overloads differ only
 * in whether javax.inject providers are first wrapped into the dagger.internal type.
 */
package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.helpers.UrlUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OutputHtmlInlineControl_Factory implements Factory<OutputHtmlInlineControl> {
  private final Provider<OutputHtmlWebViewClient> outputwebViewClientProvider;

  private final Provider<OutputHtmlWebChromeClient> chromeClientProvider;

  /**
   * Supplies the String passed as the control's baseUrl. Any String this provider returns is
   * forwarded unchanged.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  public OutputHtmlInlineControl_Factory(
      Provider<OutputHtmlWebViewClient> outputwebViewClientProvider,
      Provider<OutputHtmlWebChromeClient> chromeClientProvider, Provider<String> baseUrlProvider,
      Provider<UrlUtils> urlUtilsProvider) {
    this.outputwebViewClientProvider = outputwebViewClientProvider;
    this.chromeClientProvider = chromeClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public OutputHtmlInlineControl get() {
    // Providers are asked in argument order; an exception from any of them means no control is
    // created.
    return newInstance(outputwebViewClientProvider.get(), chromeClientProvider.get(), baseUrlProvider.get(), urlUtilsProvider.get());
  }

  public static OutputHtmlInlineControl_Factory create(
      javax.inject.Provider<OutputHtmlWebViewClient> outputwebViewClientProvider,
      javax.inject.Provider<OutputHtmlWebChromeClient> chromeClientProvider,
      javax.inject.Provider<String> baseUrlProvider, javax.inject.Provider<UrlUtils> urlUtilsProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider so the constructor accepts a
    // single provider type.
    return new OutputHtmlInlineControl_Factory(Providers.asDaggerProvider(outputwebViewClientProvider), Providers.asDaggerProvider(chromeClientProvider), Providers.asDaggerProvider(baseUrlProvider), Providers.asDaggerProvider(urlUtilsProvider));
  }

  public static OutputHtmlInlineControl_Factory create(
      Provider<OutputHtmlWebViewClient> outputwebViewClientProvider,
      Provider<OutputHtmlWebChromeClient> chromeClientProvider, Provider<String> baseUrlProvider,
      Provider<UrlUtils> urlUtilsProvider) {
    return new OutputHtmlInlineControl_Factory(outputwebViewClientProvider, chromeClientProvider, baseUrlProvider, urlUtilsProvider);
  }

  /**
   * Calls the constructor directly with the resolved values, in the same order as the fields.
   */
  public static OutputHtmlInlineControl newInstance(OutputHtmlWebViewClient outputwebViewClient,
      OutputHtmlWebChromeClient chromeClient, String baseUrl, UrlUtils urlUtils) {
    return new OutputHtmlInlineControl(outputwebViewClient, chromeClient, baseUrl, urlUtils);
  }
}
