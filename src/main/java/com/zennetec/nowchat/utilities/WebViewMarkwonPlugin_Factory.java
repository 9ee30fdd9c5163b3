/*
 * Builds WebViewMarkwonPlugin for Dagger from a WebViewLinkResolver provider. It is the middle
 * link in the chain that runs from LinkLauncher through WebViewLinkResolver to the plugin that
 * MarkdownUtils_Factory takes in.
 */
package com.zennetec.nowchat.utilities;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WebViewMarkwonPlugin_Factory implements Factory<WebViewMarkwonPlugin> {
  private final Provider<WebViewLinkResolver> webViewLinkResolverProvider;

  public WebViewMarkwonPlugin_Factory(
      Provider<WebViewLinkResolver> webViewLinkResolverProvider) {
    this.webViewLinkResolverProvider = webViewLinkResolverProvider;
  }

  @Override
  public WebViewMarkwonPlugin get() {
    // Resolves the link resolver on each call and hands it to newInstance, the one place this
    // factory calls the plugin constructor.
    return newInstance(webViewLinkResolverProvider.get());
  }

  public static WebViewMarkwonPlugin_Factory create(
      javax.inject.Provider<WebViewLinkResolver> webViewLinkResolverProvider) {
    return new WebViewMarkwonPlugin_Factory(Providers.asDaggerProvider(webViewLinkResolverProvider));
  }

  public static WebViewMarkwonPlugin_Factory create(
      Provider<WebViewLinkResolver> webViewLinkResolverProvider) {
    return new WebViewMarkwonPlugin_Factory(webViewLinkResolverProvider);
  }

  public static WebViewMarkwonPlugin newInstance(WebViewLinkResolver webViewLinkResolver) {
    return new WebViewMarkwonPlugin(webViewLinkResolver);
  }
}
