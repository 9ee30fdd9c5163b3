package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;

import ew.e_2;
import ew.k_2;
import ew.l;

/**
 * Builds an OutputHtmlInlineCardControl from five providers. The factory keeps no instance, so
 * every get() call runs the constructor again and returns a new control.
 */
public final class OutputHtmlInlineCardControl_Factory implements e_2<OutputHtmlInlineCardControl> {
  private final k_2<OutputHtmlWebViewClient> outputwebViewClientProvider;

  private final k_2<OutputHtmlWebChromeClient> chromeClientProvider;

  private final k_2<String> baseUrlProvider;

  private final k_2<UrlUtils> urlUtilsProvider;

  private final k_2<LongClickMenuManager> longClickMenuManagerProvider;

  public OutputHtmlInlineCardControl_Factory(
      k_2<OutputHtmlWebViewClient> outputwebViewClientProvider,
      k_2<OutputHtmlWebChromeClient> chromeClientProvider, k_2<String> baseUrlProvider,
      k_2<UrlUtils> urlUtilsProvider, k_2<LongClickMenuManager> longClickMenuManagerProvider) {
    this.outputwebViewClientProvider = outputwebViewClientProvider;
    this.chromeClientProvider = chromeClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
  }

  @Override
  public OutputHtmlInlineCardControl get() {
    // Providers are read left to right, once per call, in constructor parameter order. Whether two
    // controls share a dependency depends only on what each provider returns.
    return newInstance(outputwebViewClientProvider.get(), chromeClientProvider.get(), baseUrlProvider.get(), urlUtilsProvider.get(), longClickMenuManagerProvider.get());
  }

  /**
   * Takes vx.b providers. Each is passed through l.a so it fits the k_2 fields.
   */
  public static OutputHtmlInlineCardControl_Factory create(
      vx.b<OutputHtmlWebViewClient> outputwebViewClientProvider,
      vx.b<OutputHtmlWebChromeClient> chromeClientProvider,
      vx.b<String> baseUrlProvider, vx.b<UrlUtils> urlUtilsProvider, vx.b<LongClickMenuManager> longClickMenuManagerProvider) {
    return new OutputHtmlInlineCardControl_Factory(l.a(outputwebViewClientProvider), l.a(chromeClientProvider), l.a(baseUrlProvider), l.a(urlUtilsProvider), l.a(longClickMenuManagerProvider));
  }

  /**
   * Takes k_2 providers and stores them unchanged.
   */
  public static OutputHtmlInlineCardControl_Factory create(
      k_2<OutputHtmlWebViewClient> outputwebViewClientProvider,
      k_2<OutputHtmlWebChromeClient> chromeClientProvider, k_2<String> baseUrlProvider,
      k_2<UrlUtils> urlUtilsProvider, k_2<LongClickMenuManager> longClickMenuManagerProvider) {
    return new OutputHtmlInlineCardControl_Factory(outputwebViewClientProvider, chromeClientProvider, baseUrlProvider, urlUtilsProvider, longClickMenuManagerProvider);
  }

  /**
   * Builds the control directly from ready values, without providers. Argument order must match
   * the control's constructor.
   */
  public static OutputHtmlInlineCardControl newInstance(OutputHtmlWebViewClient outputwebViewClient,
      OutputHtmlWebChromeClient chromeClient, String baseUrl, UrlUtils urlUtils,
      LongClickMenuManager longClickMenuManager) {
    return new OutputHtmlInlineCardControl(outputwebViewClient, chromeClient, baseUrl, urlUtils, longClickMenuManager);
  }
}
