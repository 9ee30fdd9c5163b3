/*
 * Builds MarkdownUtils for Dagger from a WebViewMarkwonPlugin provider, and get() resolves the
 * plugin and passes it to newInstance. In this package, WebViewMarkwonPlugin_Factory can supply
 * that plugin from a WebViewLinkResolver, which in turn comes from a LinkLauncher.
 */
package com.zennetec.nowchat.utilities;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MarkdownUtils_Factory implements Factory<MarkdownUtils> {
  private final Provider<WebViewMarkwonPlugin> webViewMarkwonPluginProvider;

  public MarkdownUtils_Factory(Provider<WebViewMarkwonPlugin> webViewMarkwonPluginProvider) {
    this.webViewMarkwonPluginProvider = webViewMarkwonPluginProvider;
  }

  @Override
  public MarkdownUtils get() {
    // Makes a fresh MarkdownUtils on each call; any sharing comes from scoping outside this
    // factory.
    return newInstance(webViewMarkwonPluginProvider.get());
  }

  public static MarkdownUtils_Factory create(
      javax.inject.Provider<WebViewMarkwonPlugin> webViewMarkwonPluginProvider) {
    return new MarkdownUtils_Factory(Providers.asDaggerProvider(webViewMarkwonPluginProvider));
  }

  public static MarkdownUtils_Factory create(
      Provider<WebViewMarkwonPlugin> webViewMarkwonPluginProvider) {
    return new MarkdownUtils_Factory(webViewMarkwonPluginProvider);
  }

  public static MarkdownUtils newInstance(WebViewMarkwonPlugin webViewMarkwonPlugin) {
    return new MarkdownUtils(webViewMarkwonPlugin);
  }
}
