package com.zennetec.nowchat.ui.controls.inline.outputCard;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.squareup.picasso.Picasso;

import ew.e_2;
import ew.k_2;
import ew.l;

import java.util.Map;

/**
 * Builds a CardCarouselInlineControl from twelve providers. One of them supplies a String-keyed
 * map of OutputCard values, another a single FallbackOutputCard, and the rest supply UI, theming,
 * image loading, link, menu, bottom sheet, view model, feedback and accessibility dependencies.
 * Every get() constructs a new control.
 */
public final class CardCarouselInlineControl_Factory implements e_2<CardCarouselInlineControl> {
  /**
   * The provider yields the whole map at once. This factory never reads, filters or copies its
   * entries.
   */
  private final k_2<Map<String, OutputCard>> outputCardsProvider;

  private final k_2<FallbackOutputCard> defaultOutputCardProvider;

  private final k_2<UIInteractionHandler> interactionHandlerProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<Picasso> picassoProvider;

  private final k_2<UrlUtils> urlUtilsProvider;

  private final k_2<LinkLauncher> linkLauncherProvider;

  private final k_2<LongClickMenuManager> longClickMenuManagerProvider;

  private final k_2<BottomSheetLauncher> bottomSheetLauncherProvider;

  private final k_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final k_2<FeedbackUIHandler> feedbackUIHandlerProvider;

  private final k_2<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

  /**
   * The twelve parameters appear in the same order here, in both create overloads, in get() and in
   * newInstance. Adding or removing a dependency means changing all five places together.
   */
  public CardCarouselInlineControl_Factory(
      k_2<Map<String, OutputCard>> outputCardsProvider,
      k_2<FallbackOutputCard> defaultOutputCardProvider,
      k_2<UIInteractionHandler> interactionHandlerProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<Picasso> picassoProvider,
      k_2<UrlUtils> urlUtilsProvider, k_2<LinkLauncher> linkLauncherProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<BottomSheetLauncher> bottomSheetLauncherProvider,
      k_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      k_2<FeedbackUIHandler> feedbackUIHandlerProvider,
      k_2<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    this.outputCardsProvider = outputCardsProvider;
    this.defaultOutputCardProvider = defaultOutputCardProvider;
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.picassoProvider = picassoProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.linkLauncherProvider = linkLauncherProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    this.bottomSheetLauncherProvider = bottomSheetLauncherProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.feedbackUIHandlerProvider = feedbackUIHandlerProvider;
    this.accessibilityStateMonitorProvider = accessibilityStateMonitorProvider;
  }

  @Override
  public CardCarouselInlineControl get() {
    // Each provider is called exactly once per control, left to right, in constructor order. A
    // provider that returns new objects on each call gives every carousel its own instance of that
    // dependency.
    return newInstance(outputCardsProvider.get(), defaultOutputCardProvider.get(), interactionHandlerProvider.get(), themingManagerProvider.get(), picassoProvider.get(), urlUtilsProvider.get(), linkLauncherProvider.get(), longClickMenuManagerProvider.get(), bottomSheetLauncherProvider.get(), viewModelFactoryProvider.get(), feedbackUIHandlerProvider.get(), accessibilityStateMonitorProvider.get());
  }

  /**
   * Each vx.b argument goes through l.a before it is stored, so both create overloads end up
   * holding the same k_2 field types.
   */
  public static CardCarouselInlineControl_Factory create(
      vx.b<Map<String, OutputCard>> outputCardsProvider,
      vx.b<FallbackOutputCard> defaultOutputCardProvider,
      vx.b<UIInteractionHandler> interactionHandlerProvider,
      vx.b<ThemingManager> themingManagerProvider, vx.b<Picasso> picassoProvider,
      vx.b<UrlUtils> urlUtilsProvider, vx.b<LinkLauncher> linkLauncherProvider,
      vx.b<LongClickMenuManager> longClickMenuManagerProvider,
      vx.b<BottomSheetLauncher> bottomSheetLauncherProvider,
      vx.b<ViewModelProvider.Factory> viewModelFactoryProvider,
      vx.b<FeedbackUIHandler> feedbackUIHandlerProvider,
      vx.b<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    return new CardCarouselInlineControl_Factory(l.a(outputCardsProvider), l.a(defaultOutputCardProvider), l.a(interactionHandlerProvider), l.a(themingManagerProvider), l.a(picassoProvider), l.a(urlUtilsProvider), l.a(linkLauncherProvider), l.a(longClickMenuManagerProvider), l.a(bottomSheetLauncherProvider), l.a(viewModelFactoryProvider), l.a(feedbackUIHandlerProvider), l.a(accessibilityStateMonitorProvider));
  }

  /**
   * Stores the k_2 providers as given, without conversion.
   */
  public static CardCarouselInlineControl_Factory create(
      k_2<Map<String, OutputCard>> outputCardsProvider,
      k_2<FallbackOutputCard> defaultOutputCardProvider,
      k_2<UIInteractionHandler> interactionHandlerProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<Picasso> picassoProvider,
      k_2<UrlUtils> urlUtilsProvider, k_2<LinkLauncher> linkLauncherProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<BottomSheetLauncher> bottomSheetLauncherProvider,
      k_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      k_2<FeedbackUIHandler> feedbackUIHandlerProvider,
      k_2<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    return new CardCarouselInlineControl_Factory(outputCardsProvider, defaultOutputCardProvider, interactionHandlerProvider, themingManagerProvider, picassoProvider, urlUtilsProvider, linkLauncherProvider, longClickMenuManagerProvider, bottomSheetLauncherProvider, viewModelFactoryProvider, feedbackUIHandlerProvider, accessibilityStateMonitorProvider);
  }

  /**
   * The parameters have distinct declared types, so a reordering between this signature and the
   * constructor call fails to compile rather than passing one value where another belongs.
   */
  public static CardCarouselInlineControl newInstance(
      Map<String, OutputCard> outputCards, FallbackOutputCard defaultOutputCard,
      UIInteractionHandler interactionHandler, ThemingManager themingManager, Picasso picasso,
      UrlUtils urlUtils, LinkLauncher linkLauncher, LongClickMenuManager longClickMenuManager,
      BottomSheetLauncher bottomSheetLauncher, ViewModelProvider.Factory viewModelFactory,
      FeedbackUIHandler feedbackUIHandler,
      AccessibilityStateMonitor accessibilityStateMonitor) {
    return new CardCarouselInlineControl(outputCards, defaultOutputCard, interactionHandler, themingManager, picasso, urlUtils, linkLauncher, longClickMenuManager, bottomSheetLauncher, viewModelFactory, feedbackUIHandler, accessibilityStateMonitor);
  }
}
