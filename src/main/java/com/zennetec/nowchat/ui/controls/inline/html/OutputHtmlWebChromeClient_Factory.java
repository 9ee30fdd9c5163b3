package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.utilities.LinkLauncher;

import ew.e_2;
import ew.k_2;
import ew.l;

/**
 * Builds an OutputHtmlWebChromeClient from a ChatActivity provider and a LinkLauncher provider.
 * Nothing is cached, so every get() yields a new client.
 */
public final class OutputHtmlWebChromeClient_Factory implements e_2<OutputHtmlWebChromeClient> {
  private final k_2<ChatActivity> activityProvider;

  private final k_2<LinkLauncher> linkLauncherProvider;

  public OutputHtmlWebChromeClient_Factory(k_2<ChatActivity> activityProvider,
      k_2<LinkLauncher> linkLauncherProvider) {
    this.activityProvider = activityProvider;
    this.linkLauncherProvider = linkLauncherProvider;
  }

  @Override
  public OutputHtmlWebChromeClient get() {
    return newInstance(activityProvider.get(), linkLauncherProvider.get());
  }

  public static OutputHtmlWebChromeClient_Factory create(
      vx.b<ChatActivity> activityProvider,
      vx.b<LinkLauncher> linkLauncherProvider) {
    // Each vx.b argument is wrapped by l.a to match the k_2 constructor parameters.
    return new OutputHtmlWebChromeClient_Factory(l.a(activityProvider), l.a(linkLauncherProvider));
  }

  public static OutputHtmlWebChromeClient_Factory create(k_2<ChatActivity> activityProvider,
      k_2<LinkLauncher> linkLauncherProvider) {
    return new OutputHtmlWebChromeClient_Factory(activityProvider, linkLauncherProvider);
  }

  /**
   * Argument order follows the client's constructor: activity first, then linkLauncher.
   */
  public static OutputHtmlWebChromeClient newInstance(ChatActivity activity,
      LinkLauncher linkLauncher) {
    return new OutputHtmlWebChromeClient(activity, linkLauncher);
  }
}
