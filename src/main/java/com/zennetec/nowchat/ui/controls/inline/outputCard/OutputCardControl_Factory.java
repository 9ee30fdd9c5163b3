/*
 * Builds OutputCardControl objects from nine providers: a string-keyed map of OutputCard objects,
 * a FallbackOutputCard passed as the default card, and handlers for long-click menus, UI
 * interaction, links, bottom sheets, feedback, theming and accessibility. The providers are set
 * once through a create overload; each get() resolves all of them in a fixed order and passes the
 * results to newInstance, which calls the OutputCardControl constructor. newInstance can also be
 * used on its own with values that are already built.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor;
import com.zennetec.nowchat.utilities.LinkLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;


public final class OutputCardControl_Factory implements Factory<OutputCardControl> {
  /**
   * Supplies the map of output cards keyed by string; its entries come from whatever feeds this
   * provider, not from this factory.
   */
  private final Provider<Map<String, OutputCard>> outputCardsProvider;

  /**
   * The FallbackOutputCard from this provider becomes the control's defaultOutputCard argument.
   */
  private final Provider<FallbackOutputCard> defaultOutputCardProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<BottomSheetLauncher> bottomSheetLauncherProvider;

  private final Provider<FeedbackUIHandler> feedbackUIHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public OutputCardControl_Factory(Provider<Map<String, OutputCard>> outputCardsProvider,
      Provider<FallbackOutputCard> defaultOutputCardProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<BottomSheetLauncher> bottomSheetLauncherProvider,
      Provider<FeedbackUIHandler> feedbackUIHandlerProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    this.outputCardsProvider = outputCardsProvider;
    this.defaultOutputCardProvider = defaultOutputCardProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.linkLauncherProvider = linkLauncherProvider;
    this.bottomSheetLauncherProvider = bottomSheetLauncherProvider;
    this.feedbackUIHandlerProvider = feedbackUIHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.accessibilityStateMonitorProvider = accessibilityStateMonitorProvider;
  }

  @Override
  public OutputCardControl get() {
    // Resolves all nine providers in argument order on every call and returns a new control, so
    // each control may get new or shared dependencies depending on each binding.
    return newInstance(outputCardsProvider.get(), defaultOutputCardProvider.get(), longClickMenuManagerProvider.get(), interactionHandlerProvider.get(), linkLauncherProvider.get(), bottomSheetLauncherProvider.get(), feedbackUIHandlerProvider.get(), themingManagerProvider.get(), accessibilityStateMonitorProvider.get());
  }

  public static OutputCardControl_Factory create(
      Provider<Map<String, OutputCard>> outputCardsProvider,
      Provider<FallbackOutputCard> defaultOutputCardProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<BottomSheetLauncher> bottomSheetLauncherProvider,
      Provider<FeedbackUIHandler> feedbackUIHandlerProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    return new OutputCardControl_Factory(outputCardsProvider, defaultOutputCardProvider, longClickMenuManagerProvider, interactionHandlerProvider, linkLauncherProvider, bottomSheetLauncherProvider, feedbackUIHandlerProvider, themingManagerProvider, accessibilityStateMonitorProvider);
  }

  /**
   * Overload for javax.inject providers: each is wrapped by Providers.asDaggerProvider, in the
   * same positions as the constructor's parameters.
   */
  public static OutputCardControl_Factory create(
      javax.inject.Provider<Map<String, OutputCard>> outputCardsProvider,
      javax.inject.Provider<FallbackOutputCard> defaultOutputCardProvider,
      javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider,
      javax.inject.Provider<UIInteractionHandler> interactionHandlerProvider,
      javax.inject.Provider<LinkLauncher> linkLauncherProvider,
      javax.inject.Provider<BottomSheetLauncher> bottomSheetLauncherProvider,
      javax.inject.Provider<FeedbackUIHandler> feedbackUIHandlerProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    return new OutputCardControl_Factory(Providers.asDaggerProvider(outputCardsProvider), Providers.asDaggerProvider(defaultOutputCardProvider), Providers.asDaggerProvider(longClickMenuManagerProvider), Providers.asDaggerProvider(interactionHandlerProvider), Providers.asDaggerProvider(linkLauncherProvider), Providers.asDaggerProvider(bottomSheetLauncherProvider), Providers.asDaggerProvider(feedbackUIHandlerProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(accessibilityStateMonitorProvider));
  }

  /**
   * Calls the OutputCardControl constructor directly with ready values; the parameter order here
   * must stay in step with that constructor's, since get() relies on it.
   */
  public static OutputCardControl newInstance(Map<String, OutputCard> outputCards,
      FallbackOutputCard defaultOutputCard, LongClickMenuManager longClickMenuManager,
      UIInteractionHandler interactionHandler, LinkLauncher linkLauncher,
      BottomSheetLauncher bottomSheetLauncher, FeedbackUIHandler feedbackUIHandler,
      ThemingManager themingManager, AccessibilityStateMonitor accessibilityStateMonitor) {
    return new OutputCardControl(outputCards, defaultOutputCard, longClickMenuManager, interactionHandler, linkLauncher, bottomSheetLauncher, feedbackUIHandler, themingManager, accessibilityStateMonitor);
  }
}
