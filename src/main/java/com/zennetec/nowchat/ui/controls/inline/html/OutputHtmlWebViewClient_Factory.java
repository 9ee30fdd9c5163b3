/*
 * Builds OutputHtmlWebViewClient objects from a LinkLauncher, an Android AssetManager and a
 * NowChat, each taken from its own provider on every get() call. The two create overloads accept
 * javax.inject or dagger.internal providers and store the latter type. newInstance performs the
 * actual construction.
 */
package com.zennetec.nowchat.ui.controls.inline.html;

import android.content.res.AssetManager;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.utilities.LinkLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OutputHtmlWebViewClient_Factory implements Factory<OutputHtmlWebViewClient> {
  private final Provider<LinkLauncher> linkLauncherProvider;

  /**
   * Supplies Android's AssetManager, the object used to read files packaged as app assets. It is
   * passed to the client as is.
   */
  private final Provider<AssetManager> assetsProvider;

  private final Provider<NowChat> nowChatProvider;

  public OutputHtmlWebViewClient_Factory(Provider<LinkLauncher> linkLauncherProvider,
      Provider<AssetManager> assetsProvider, Provider<NowChat> nowChatProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
    this.assetsProvider = assetsProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public OutputHtmlWebViewClient get() {
    // Arguments are evaluated left to right, so the link launcher is resolved first and the
    // NowChat object last.
    return newInstance(linkLauncherProvider.get(), assetsProvider.get(), nowChatProvider.get());
  }

  public static OutputHtmlWebViewClient_Factory create(
      javax.inject.Provider<LinkLauncher> linkLauncherProvider,
      javax.inject.Provider<AssetManager> assetsProvider,
      javax.inject.Provider<NowChat> nowChatProvider) {
    // Each javax.inject provider is wrapped by Providers.asDaggerProvider so it fits the
    // constructor's parameter types.
    return new OutputHtmlWebViewClient_Factory(Providers.asDaggerProvider(linkLauncherProvider), Providers.asDaggerProvider(assetsProvider), Providers.asDaggerProvider(nowChatProvider));
  }

  public static OutputHtmlWebViewClient_Factory create(
      Provider<LinkLauncher> linkLauncherProvider, Provider<AssetManager> assetsProvider,
      Provider<NowChat> nowChatProvider) {
    return new OutputHtmlWebViewClient_Factory(linkLauncherProvider, assetsProvider, nowChatProvider);
  }

  /**
   * Parameter order matches the client constructor: link launcher, assets, then NowChat.
   */
  public static OutputHtmlWebViewClient newInstance(LinkLauncher linkLauncher,
      AssetManager assets, NowChat nowChat) {
    return new OutputHtmlWebViewClient(linkLauncher, assets, nowChat);
  }
}
