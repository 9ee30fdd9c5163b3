/*
 * Builds WebViewLinkResolver for Dagger from a LinkLauncher provider. LinkLauncher_Factory in this
 * package can supply that provider, and get() passes the resolved launcher to newInstance.
 */
package com.zennetec.nowchat.utilities;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WebViewLinkResolver_Factory implements Factory<WebViewLinkResolver> {
  private final Provider<LinkLauncher> linkLauncherProvider;

  public WebViewLinkResolver_Factory(Provider<LinkLauncher> linkLauncherProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
  }

  @Override
  public WebViewLinkResolver get() {
    // The launcher is fetched on each call, so each resolver gets whatever instance the provider
    // returns at that moment.
    return newInstance(linkLauncherProvider.get());
  }

  public static WebViewLinkResolver_Factory create(
      javax.inject.Provider<LinkLauncher> linkLauncherProvider) {
    return new WebViewLinkResolver_Factory(Providers.asDaggerProvider(linkLauncherProvider));
  }

  public static WebViewLinkResolver_Factory create(
      Provider<LinkLauncher> linkLauncherProvider) {
    return new WebViewLinkResolver_Factory(linkLauncherProvider);
  }

  public static WebViewLinkResolver newInstance(LinkLauncher linkLauncher) {
    return new WebViewLinkResolver(linkLauncher);
  }
}
