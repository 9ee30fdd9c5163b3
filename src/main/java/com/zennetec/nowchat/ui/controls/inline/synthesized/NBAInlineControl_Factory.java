package com.zennetec.nowchat.ui.controls.inline.synthesized;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("unchecked")
public final class NBAInlineControl_Factory implements Factory<NBAInlineControl> {
  /**
   * All nine provider fields are final and set once in the constructor. Their order matches the
   * parameter order of newInstance() and of the control's constructor.
   */
  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  private final Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

  private final Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider;

  private final Provider<ContentExpandedManager> contentExpandedManagerProvider;

  /**
   * Stores the providers as given and calls none of them, so building the factory creates no
   * dependency and cannot fail on one.
   */
  public NBAInlineControl_Factory(
      Provider<ThemingManager> themingManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider,
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider,
      Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider,
      Provider<ContentExpandedManager> contentExpandedManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
    this.picassoProvider = picassoProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.linkLauncherProvider = linkLauncherProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.accessibilityStateMonitorProvider = accessibilityStateMonitorProvider;
    this.scrollToBottomBroadcasterProvider = scrollToBottomBroadcasterProvider;
    this.contentExpandedManagerProvider = contentExpandedManagerProvider;
  }

  @Override
  public NBAInlineControl get() {
    // Resolves all nine providers again on every call, in field order, so each control gets
    // whatever the providers return at that moment. If any provider throws, no control is built.
    return newInstance(themingManagerProvider.get(), picassoProvider.get(), urlUtilsProvider.get(), linkLauncherProvider.get(), longClickMenuManagerProvider.get(), interactionHandlerProvider.get(), accessibilityStateMonitorProvider.get(), scrollToBottomBroadcasterProvider.get(), contentExpandedManagerProvider.get());
  }

  /**
   * Accepts plain javax.inject providers and adapts each one with Providers.asDaggerProvider
   * before storing it. This lets callers that only hold the standard interface reach the same
   * constructor.
   */
  public static NBAInlineControl_Factory create(
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<Picasso> picassoProvider,
      javax.inject.Provider<UrlUtils> urlUtilsProvider,
      javax.inject.Provider<LinkLauncher> linkLauncherProvider,
      javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider,
      javax.inject.Provider<UIInteractionHandler> interactionHandlerProvider,
      javax.inject.Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider,
      javax.inject.Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider,
      javax.inject.Provider<ContentExpandedManager> contentExpandedManagerProvider) {
    return new NBAInlineControl_Factory(Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(picassoProvider), Providers.asDaggerProvider(urlUtilsProvider), Providers.asDaggerProvider(linkLauncherProvider), Providers.asDaggerProvider(longClickMenuManagerProvider), Providers.asDaggerProvider(interactionHandlerProvider), Providers.asDaggerProvider(accessibilityStateMonitorProvider), Providers.asDaggerProvider(scrollToBottomBroadcasterProvider), Providers.asDaggerProvider(contentExpandedManagerProvider));
  }

  /**
   * Takes providers already of the dagger.internal type and stores them unchanged, skipping the
   * adapter step.
   */
  public static NBAInlineControl_Factory create(
      Provider<ThemingManager> themingManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider,
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider,
      Provider<ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider,
      Provider<ContentExpandedManager> contentExpandedManagerProvider) {
    return new NBAInlineControl_Factory(themingManagerProvider, picassoProvider, urlUtilsProvider, linkLauncherProvider, longClickMenuManagerProvider, interactionHandlerProvider, accessibilityStateMonitorProvider, scrollToBottomBroadcasterProvider, contentExpandedManagerProvider);
  }

  /**
   * Builds a control directly from ready values, with no providers involved. get() uses this too,
   * so any change to the control's constructor only needs updating here.
   */
  public static NBAInlineControl newInstance(ThemingManager themingManager, Picasso picasso,
      UrlUtils urlUtils, LinkLauncher linkLauncher, LongClickMenuManager longClickMenuManager,
      UIInteractionHandler interactionHandler,
      AccessibilityStateMonitor accessibilityStateMonitor,
      ScrollToBottomBroadcaster scrollToBottomBroadcaster,
      ContentExpandedManager contentExpandedManager) {
    return new NBAInlineControl(themingManager, picasso, urlUtils, linkLauncher, longClickMenuManager, interactionHandler, accessibilityStateMonitor, scrollToBottomBroadcaster, contentExpandedManager);
  }
}
