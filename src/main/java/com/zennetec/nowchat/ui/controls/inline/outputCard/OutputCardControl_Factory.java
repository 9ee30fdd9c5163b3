package com.zennetec.nowchat.ui.controls.inline.outputCard;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor;
import com.zennetec.nowchat.utilities.LinkLauncher;

import ew.e_2;
import ew.k_2;
import ew.l;

import java.util.Map;

import vx.b;

/**
 * Builds an OutputCardControl from nine dependencies, including a String-keyed map of OutputCard
 * and a separate FallbackOutputCard.
 */
public final class OutputCardControl_Factory implements e_2<OutputCardControl> {
  /**
   * The map is provided whole and passed on as it is; its keys and values are decided by whatever
   * supplies the provider.
   */
  private final k_2<Map<String, OutputCard>> outputCardsProvider;

  /**
   * Supplied separately from the map, so the fallback card does not have to be one of the map's
   * entries.
   */
  private final k_2<FallbackOutputCard> defaultOutputCardProvider;

  private final k_2<LongClickMenuManager> longClickMenuManagerProvider;

  private final k_2<UIInteractionHandler> interactionHandlerProvider;

  private final k_2<LinkLauncher> linkLauncherProvider;

  private final k_2<BottomSheetLauncher> bottomSheetLauncherProvider;

  private final k_2<FeedbackUIHandler> feedbackUIHandlerProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

  /**
   * Only stores providers; no dependency is created until get is called.
   */
  public OutputCardControl_Factory(k_2<Map<String, OutputCard>> outputCardsProvider,
      k_2<FallbackOutputCard> defaultOutputCardProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<UIInteractionHandler> interactionHandlerProvider,
      k_2<LinkLauncher> linkLauncherProvider,
      k_2<BottomSheetLauncher> bottomSheetLauncherProvider,
      k_2<FeedbackUIHandler> feedbackUIHandlerProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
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

  /**
   * Every get fetches all nine dependencies again and builds a new control, in the same argument
   * order as newInstance.
   */
  @Override
  public OutputCardControl get() {
    return newInstance(outputCardsProvider.get(), defaultOutputCardProvider.get(), longClickMenuManagerProvider.get(), interactionHandlerProvider.get(), linkLauncherProvider.get(), bottomSheetLauncherProvider.get(), feedbackUIHandlerProvider.get(), themingManagerProvider.get(), accessibilityStateMonitorProvider.get());
  }

  public static OutputCardControl_Factory create(
      k_2<Map<String, OutputCard>> outputCardsProvider,
      k_2<FallbackOutputCard> defaultOutputCardProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<UIInteractionHandler> interactionHandlerProvider,
      k_2<LinkLauncher> linkLauncherProvider,
      k_2<BottomSheetLauncher> bottomSheetLauncherProvider,
      k_2<FeedbackUIHandler> feedbackUIHandlerProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    return new OutputCardControl_Factory(outputCardsProvider, defaultOutputCardProvider, longClickMenuManagerProvider, interactionHandlerProvider, linkLauncherProvider, bottomSheetLauncherProvider, feedbackUIHandlerProvider, themingManagerProvider, accessibilityStateMonitorProvider);
  }

  /**
   * The vx.b overload wraps each provider with l.a. The argument order here must stay aligned with
   * the constructor; several parameters are independent types, so a mismatch fails to compile, but
   * a reorder inside newInstance would not be caught here.
   */
  public static OutputCardControl_Factory create(
      b<Map<String, OutputCard>> outputCardsProvider,
      b<FallbackOutputCard> defaultOutputCardProvider,
      b<LongClickMenuManager> longClickMenuManagerProvider,
      b<UIInteractionHandler> interactionHandlerProvider,
      b<LinkLauncher> linkLauncherProvider,
      b<BottomSheetLauncher> bottomSheetLauncherProvider,
      b<FeedbackUIHandler> feedbackUIHandlerProvider,
      b<ThemingManager> themingManagerProvider,
      b<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    return new OutputCardControl_Factory(l.a(outputCardsProvider), l.a(defaultOutputCardProvider), l.a(longClickMenuManagerProvider), l.a(interactionHandlerProvider), l.a(linkLauncherProvider), l.a(bottomSheetLauncherProvider), l.a(feedbackUIHandlerProvider), l.a(themingManagerProvider), l.a(accessibilityStateMonitorProvider));
  }

  /**
   * Static so callers can build the control from ready-made values without any providers. The
   * argument order follows the OutputCardControl constructor.
   */
  public static OutputCardControl newInstance(Map<String, OutputCard> outputCards,
      FallbackOutputCard defaultOutputCard, LongClickMenuManager longClickMenuManager,
      UIInteractionHandler interactionHandler, LinkLauncher linkLauncher,
      BottomSheetLauncher bottomSheetLauncher, FeedbackUIHandler feedbackUIHandler,
      ThemingManager themingManager, AccessibilityStateMonitor accessibilityStateMonitor) {
    return new OutputCardControl(outputCards, defaultOutputCard, longClickMenuManager, interactionHandler, linkLauncher, bottomSheetLauncher, feedbackUIHandler, themingManager, accessibilityStateMonitor);
  }
}
