/*
 * Builds CardCarouselInlineControl objects from twelve dependencies, each taken from its own
 * provider. get() asks every provider once per call, in field order, and passes the results to
 * newInstance, the only place the constructor is invoked. The providers are stored once at
 * construction. The javax.inject create overload first wraps each one with
 * Providers.asDaggerProvider. Some inputs are themselves built by factories elsewhere in this
 * package, such as BottomSheetLauncher, so one get() can build a small tree of objects. Because
 * every argument is positional, adding or reordering a dependency means changing the fields, both
 * create overloads, get() and newInstance together.
 */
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

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class CardCarouselInlineControl_Factory implements Factory<CardCarouselInlineControl> {
  /**
   * Supplies a Map from String keys to OutputCard objects, passed whole to the control as
   * outputCards. The factory does not read or check the map, so an empty map is forwarded
   * unchanged.
   */
  private final Provider<Map<String, OutputCard>> outputCardsProvider;

  /**
   * Supplies a FallbackOutputCard, passed as the defaultOutputCard argument next to the map.
   */
  private final Provider<FallbackOutputCard> defaultOutputCardProvider;

  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  /**
   * Each get() asks this provider, so the control receives whatever BottomSheetLauncher it
   * returns. If that provider builds a new launcher each time, every control has its own.
   */
  private final Provider<BottomSheetLauncher> bottomSheetLauncherProvider;

  /**
   * Supplies an androidx ViewModelProvider.Factory, which the control receives as its
   * viewModelFactory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FeedbackUIHandler> feedbackUIHandlerProvider;

  private final Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

  public CardCarouselInlineControl_Factory(
      Provider<Map<String, OutputCard>> outputCardsProvider,
      Provider<FallbackOutputCard> defaultOutputCardProvider,
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider, Provider<LinkLauncher> linkLauncherProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<BottomSheetLauncher> bottomSheetLauncherProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeedbackUIHandler> feedbackUIHandlerProvider,
      Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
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
    // Asks the twelve providers left to right. An exception from any one stops the rest, and no
    // control is built. Even the map provider is asked again on every call.
    return newInstance(outputCardsProvider.get(), defaultOutputCardProvider.get(), interactionHandlerProvider.get(), themingManagerProvider.get(), picassoProvider.get(), urlUtilsProvider.get(), linkLauncherProvider.get(), longClickMenuManagerProvider.get(), bottomSheetLauncherProvider.get(), viewModelFactoryProvider.get(), feedbackUIHandlerProvider.get(), accessibilityStateMonitorProvider.get());
  }

  public static CardCarouselInlineControl_Factory create(
      javax.inject.Provider<Map<String, OutputCard>> outputCardsProvider,
      javax.inject.Provider<FallbackOutputCard> defaultOutputCardProvider,
      javax.inject.Provider<UIInteractionHandler> interactionHandlerProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider, javax.inject.Provider<Picasso> picassoProvider,
      javax.inject.Provider<UrlUtils> urlUtilsProvider, javax.inject.Provider<LinkLauncher> linkLauncherProvider,
      javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider,
      javax.inject.Provider<BottomSheetLauncher> bottomSheetLauncherProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<FeedbackUIHandler> feedbackUIHandlerProvider,
      javax.inject.Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    // Wraps all twelve javax.inject providers with Providers.asDaggerProvider, keeping the same
    // order as the constructor parameters.
    return new CardCarouselInlineControl_Factory(Providers.asDaggerProvider(outputCardsProvider), Providers.asDaggerProvider(defaultOutputCardProvider), Providers.asDaggerProvider(interactionHandlerProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(picassoProvider), Providers.asDaggerProvider(urlUtilsProvider), Providers.asDaggerProvider(linkLauncherProvider), Providers.asDaggerProvider(longClickMenuManagerProvider), Providers.asDaggerProvider(bottomSheetLauncherProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(feedbackUIHandlerProvider), Providers.asDaggerProvider(accessibilityStateMonitorProvider));
  }

  public static CardCarouselInlineControl_Factory create(
      Provider<Map<String, OutputCard>> outputCardsProvider,
      Provider<FallbackOutputCard> defaultOutputCardProvider,
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider, Provider<LinkLauncher> linkLauncherProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<BottomSheetLauncher> bottomSheetLauncherProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeedbackUIHandler> feedbackUIHandlerProvider,
      Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    // Stores the dagger.internal providers as given, with no wrapping.
    return new CardCarouselInlineControl_Factory(outputCardsProvider, defaultOutputCardProvider, interactionHandlerProvider, themingManagerProvider, picassoProvider, urlUtilsProvider, linkLauncherProvider, longClickMenuManagerProvider, bottomSheetLauncherProvider, viewModelFactoryProvider, feedbackUIHandlerProvider, accessibilityStateMonitorProvider);
  }

  /**
   * Lets a caller that already holds all twelve objects build the control directly. Arguments must
   * follow the constructor's order, and several share types with their neighbours only by name.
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
