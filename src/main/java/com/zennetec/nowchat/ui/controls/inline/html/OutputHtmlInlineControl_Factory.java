package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.helpers.UrlUtils;

import ew.e_2;
import ew.k_2;
import ew.l;

/**
 * Same pattern as the inline card control factory, with four providers and no
 * LongClickMenuManager. Each get() constructs a new OutputHtmlInlineControl.
 */
public final class OutputHtmlInlineControl_Factory implements e_2<OutputHtmlInlineControl> {
  private final k_2<OutputHtmlWebViewClient> outputwebViewClientProvider;

  private final k_2<OutputHtmlWebChromeClient> chromeClientProvider;

  private final k_2<String> baseUrlProvider;

  private final k_2<UrlUtils> urlUtilsProvider;

  public OutputHtmlInlineControl_Factory(
      k_2<OutputHtmlWebViewClient> outputwebViewClientProvider,
      k_2<OutputHtmlWebChromeClient> chromeClientProvider, k_2<String> baseUrlProvider,
      k_2<UrlUtils> urlUtilsProvider) {
    this.outputwebViewClientProvider = outputwebViewClientProvider;
    this.chromeClientProvider = chromeClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public OutputHtmlInlineControl get() {
    // Each provider is called once per control, left to right. baseUrl is the only String
    // parameter, so it cannot be swapped silently with another argument.
    return newInstance(outputwebViewClientProvider.get(), chromeClientProvider.get(), baseUrlProvider.get(), urlUtilsProvider.get());
  }

  public static OutputHtmlInlineControl_Factory create(
      vx.b<OutputHtmlWebViewClient> outputwebViewClientProvider,
      vx.b<OutputHtmlWebChromeClient> chromeClientProvider,
      vx.b<String> baseUrlProvider, vx.b<UrlUtils> urlUtilsProvider) {
    // Each vx.b provider goes through l.a before it is stored as a k_2.
    return new OutputHtmlInlineControl_Factory(l.a(outputwebViewClientProvider), l.a(chromeClientProvider), l.a(baseUrlProvider), l.a(urlUtilsProvider));
  }

  public static OutputHtmlInlineControl_Factory create(
      k_2<OutputHtmlWebViewClient> outputwebViewClientProvider,
      k_2<OutputHtmlWebChromeClient> chromeClientProvider, k_2<String> baseUrlProvider,
      k_2<UrlUtils> urlUtilsProvider) {
    return new OutputHtmlInlineControl_Factory(outputwebViewClientProvider, chromeClientProvider, baseUrlProvider, urlUtilsProvider);
  }

  /**
   * Static entry point for callers that already hold the four values. It returns a new control
   * each time.
   */
  public static OutputHtmlInlineControl newInstance(OutputHtmlWebViewClient outputwebViewClient,
      OutputHtmlWebChromeClient chromeClient, String baseUrl, UrlUtils urlUtils) {
    return new OutputHtmlInlineControl(outputwebViewClient, chromeClient, baseUrl, urlUtils);
  }
}
