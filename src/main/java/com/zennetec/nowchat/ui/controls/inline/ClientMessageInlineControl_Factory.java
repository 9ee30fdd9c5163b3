/*
 * Builds ClientMessageInlineControl objects from four stored providers: a LinkLauncher, a
 * UIInteractionHandler, MarkdownUtils and a LongClickMenuManager. Either create overload funnels
 * into the constructor, which just stores the providers. get() resolves all four and passes them
 * to newInstance, which calls the control's constructor. The four values travel in the same order
 * through every method. A change to the control's constructor therefore needs that order kept in
 * the fields, the constructor, both create overloads and newInstance.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.MarkdownUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This factory creates instances of ClientMessageInlineControl.
 */
public final class ClientMessageInlineControl_Factory implements Factory<ClientMessageInlineControl> {
  private final Provider<LinkLauncher> linkLauncherProvider;
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;
  private final Provider<MarkdownUtils> markdownUtilsProvider;
  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  @Override
  public ClientMessageInlineControl get() {
    // Java evaluates these arguments left to right, so the providers are queried in declaration
    // order, link launcher first and menu manager last. Each call produces a new control.
    return newInstance(linkLauncherProvider.get(), uiInteractionHandlerProvider.get(),
                       markdownUtilsProvider.get(), longClickMenuManagerProvider.get());
  }

  /**
   * Stores the providers without resolving or checking them. The first get() is where any of them
   * is actually used.
   */
  public ClientMessageInlineControl_Factory(Provider<LinkLauncher> linkLauncherProvider,
       Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<MarkdownUtils> markdownUtilsProvider,
           Provider<LongClickMenuManager> longClickMenuManagerProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.markdownUtilsProvider = markdownUtilsProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
  }

  public static ClientMessageInlineControl_Factory create(
        javax.inject.Provider<LinkLauncher> linkLauncherProvider,
        javax.inject.Provider<UIInteractionHandler> uiInteractionHandlerProvider,
        javax.inject.Provider<MarkdownUtils> markdownUtilsProvider,
        javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider) {
    // Each of the four javax.inject providers is wrapped separately, keeping their positions
    // unchanged.
    return new ClientMessageInlineControl_Factory(
               Providers.asDaggerProvider(linkLauncherProvider),
               Providers.asDaggerProvider(uiInteractionHandlerProvider),
               Providers.asDaggerProvider(markdownUtilsProvider),
               Providers.asDaggerProvider(longClickMenuManagerProvider));
  }

  public static ClientMessageInlineControl_Factory create(
        Provider<LinkLauncher> linkLauncherProvider,
        Provider<UIInteractionHandler> uiInteractionHandlerProvider,
        Provider<MarkdownUtils> markdownUtilsProvider,
        Provider<LongClickMenuManager> longClickMenuManagerProvider) {
    return new ClientMessageInlineControl_Factory(
               linkLauncherProvider, uiInteractionHandlerProvider,
               markdownUtilsProvider, longClickMenuManagerProvider);
  }

  /**
   * Accepts resolved objects, letting a caller build a control without going through any provider.
   */
  public static ClientMessageInlineControl newInstance(
       LinkLauncher linkLauncher, UIInteractionHandler uiInteractionHandler,
       MarkdownUtils markdownUtils, LongClickMenuManager longClickMenuManager) {
    return new ClientMessageInlineControl(linkLauncher, uiInteractionHandler,
                                          markdownUtils, longClickMenuManager);
  }
}
