/*
 * Builds OutputHtmlWebChromeClient objects from a ChatActivity and a LinkLauncher taken from two
 * providers. get() asks both providers on every call, and newInstance does the construction.
 */
package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.utilities.LinkLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OutputHtmlWebChromeClient_Factory implements Factory<OutputHtmlWebChromeClient> {
  private final Provider<ChatActivity> activityProvider;

  private final Provider<LinkLauncher> linkLauncherProvider;

  public OutputHtmlWebChromeClient_Factory(Provider<ChatActivity> activityProvider,
      Provider<LinkLauncher> linkLauncherProvider) {
    this.activityProvider = activityProvider;
    this.linkLauncherProvider = linkLauncherProvider;
  }

  @Override
  public OutputHtmlWebChromeClient get() {
    // The activity provider is asked before the link launcher's. Whichever ChatActivity it returns
    // at that moment is the one the new client receives.
    return newInstance(activityProvider.get(), linkLauncherProvider.get());
  }

  public static OutputHtmlWebChromeClient_Factory create(
      javax.inject.Provider<ChatActivity> activityProvider,
      javax.inject.Provider<LinkLauncher> linkLauncherProvider) {
    // Adapts the javax.inject providers with Providers.asDaggerProvider before storing them.
    return new OutputHtmlWebChromeClient_Factory(Providers.asDaggerProvider(activityProvider), Providers.asDaggerProvider(linkLauncherProvider));
  }

  public static OutputHtmlWebChromeClient_Factory create(Provider<ChatActivity> activityProvider,
      Provider<LinkLauncher> linkLauncherProvider) {
    return new OutputHtmlWebChromeClient_Factory(activityProvider, linkLauncherProvider);
  }

  /**
   * Lets callers that already hold an activity and a launcher build the client without providers.
   */
  public static OutputHtmlWebChromeClient newInstance(ChatActivity activity,
      LinkLauncher linkLauncher) {
    return new OutputHtmlWebChromeClient(activity, linkLauncher);
  }
}
