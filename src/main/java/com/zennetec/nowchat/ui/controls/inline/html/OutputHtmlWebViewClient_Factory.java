package com.zennetec.nowchat.ui.controls.inline.html;

import android.content.res.AssetManager;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.utilities.LinkLauncher;

import ew.e_2;
import ew.k_2;
import ew.l;

/**
 * Builds an OutputHtmlWebViewClient from a LinkLauncher, an AssetManager and a NowChat instance.
 * Each get() calls newInstance and so creates a new client.
 */
public final class OutputHtmlWebViewClient_Factory implements e_2<OutputHtmlWebViewClient> {
  private final k_2<LinkLauncher> linkLauncherProvider;

  private final k_2<AssetManager> assetsProvider;

  private final k_2<NowChat> nowChatProvider;

  public OutputHtmlWebViewClient_Factory(k_2<LinkLauncher> linkLauncherProvider,
      k_2<AssetManager> assetsProvider, k_2<NowChat> nowChatProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
    this.assetsProvider = assetsProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public OutputHtmlWebViewClient get() {
    // The three providers are queried in declaration order, once per client.
    return newInstance(linkLauncherProvider.get(), assetsProvider.get(), nowChatProvider.get());
  }

  public static OutputHtmlWebViewClient_Factory create(
      vx.b<LinkLauncher> linkLauncherProvider,
      vx.b<AssetManager> assetsProvider,
      vx.b<NowChat> nowChatProvider) {
    // Each vx.b provider is converted with l.a so all three fields share the k_2 type.
    return new OutputHtmlWebViewClient_Factory(l.a(linkLauncherProvider), l.a(assetsProvider), l.a(nowChatProvider));
  }

  public static OutputHtmlWebViewClient_Factory create(
      k_2<LinkLauncher> linkLauncherProvider, k_2<AssetManager> assetsProvider,
      k_2<NowChat> nowChatProvider) {
    return new OutputHtmlWebViewClient_Factory(linkLauncherProvider, assetsProvider, nowChatProvider);
  }

  /**
   * Takes the values directly. Parameter order matches the client's constructor.
   */
  public static OutputHtmlWebViewClient newInstance(LinkLauncher linkLauncher,
      AssetManager assets, NowChat nowChat) {
    return new OutputHtmlWebViewClient(linkLauncher, assets, nowChat);
  }
}
