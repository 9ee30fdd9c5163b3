/*
 * Assembles SynthesizedResponseInlineControl objects from thirteen injected dependencies. The
 * constructor stores one provider per dependency. get() resolves twelve of them to values at call
 * time, but forwards the Boolean flag still as a provider, so the control reads the flag whenever
 * it chooses rather than once at construction. The two create() overloads build the factory from
 * either provider type. newInstance() is the only constructor call here, so get() and direct
 * callers share one argument order.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCard;
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.StreamingResponseComposable;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

@SuppressWarnings("unchecked")
public final class SynthesizedResponseInlineControl_Factory implements Factory<SynthesizedResponseInlineControl> {
  /**
   * Supplies a map from String keys to OutputCard objects. A fresh get() on this provider happens
   * for every control built.
   */
  private final Provider<Map<String, OutputCard>> outputCardsProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  private final Provider<ContentExpandedManager> contentExpandedManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<StreamingResponseComposable> streamingResponseComposableProvider;

  private final Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

  /**
   * This field holds a dagger.internal provider, and it is passed where newInstance() expects a
   * javax.inject.Provider<Boolean>. That compiles, which shows the dagger type is also a
   * javax.inject provider.
   */
  private final Provider<Boolean> nassEnabledProvider;

  /**
   * Keeps all thirteen providers without calling any, so nothing is resolved until get().
   */
  public SynthesizedResponseInlineControl_Factory(
      Provider<Map<String, OutputCard>> outputCardsProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider,
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<ContentExpandedManager> contentExpandedManagerProvider,
      Provider<NowChat> nowChatProvider,
      Provider<StreamingResponseComposable> streamingResponseComposableProvider,
      Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider,
      Provider<Boolean> nassEnabledProvider) {
    this.outputCardsProvider = outputCardsProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.picassoProvider = picassoProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.linkLauncherProvider = linkLauncherProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.contentExpandedManagerProvider = contentExpandedManagerProvider;
    this.nowChatProvider = nowChatProvider;
    this.streamingResponseComposableProvider = streamingResponseComposableProvider;
    this.accessibilityStateMonitorProvider = accessibilityStateMonitorProvider;
    this.nassEnabledProvider = nassEnabledProvider;
  }

  @Override
  public SynthesizedResponseInlineControl get() {
    // Calls get() on twelve providers in field order for each new control. The last argument is
    // nassEnabledProvider itself, not nassEnabledProvider.get(). So the control receives the
    // provider and can read the current Boolean later; a value that changes after construction is
    // still seen. A provider that throws stops the control from being built.
    return newInstance(outputCardsProvider.get(), themingManagerProvider.get(), picassoProvider.get(), urlUtilsProvider.get(), linkLauncherProvider.get(), longClickMenuManagerProvider.get(), viewModelFactoryProvider.get(), interactionHandlerProvider.get(), contentExpandedManagerProvider.get(), nowChatProvider.get(), streamingResponseComposableProvider.get(), accessibilityStateMonitorProvider.get(), nassEnabledProvider);
  }

  /**
   * Wraps each standard javax.inject provider with Providers.asDaggerProvider, including the
   * Boolean one, then builds the factory the same way as the other overload.
   */
  public static SynthesizedResponseInlineControl_Factory create(
      javax.inject.Provider<Map<String, OutputCard>> outputCardsProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<Picasso> picassoProvider,
      javax.inject.Provider<UrlUtils> urlUtilsProvider,
      javax.inject.Provider<LinkLauncher> linkLauncherProvider,
      javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<UIInteractionHandler> interactionHandlerProvider,
      javax.inject.Provider<ContentExpandedManager> contentExpandedManagerProvider,
      javax.inject.Provider<NowChat> nowChatProvider,
      javax.inject.Provider<StreamingResponseComposable> streamingResponseComposableProvider,
      javax.inject.Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider,
      javax.inject.Provider<Boolean> nassEnabledProvider) {
    return new SynthesizedResponseInlineControl_Factory(Providers.asDaggerProvider(outputCardsProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(picassoProvider), Providers.asDaggerProvider(urlUtilsProvider), Providers.asDaggerProvider(linkLauncherProvider), Providers.asDaggerProvider(longClickMenuManagerProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(interactionHandlerProvider), Providers.asDaggerProvider(contentExpandedManagerProvider), Providers.asDaggerProvider(nowChatProvider), Providers.asDaggerProvider(streamingResponseComposableProvider), Providers.asDaggerProvider(accessibilityStateMonitorProvider), Providers.asDaggerProvider(nassEnabledProvider));
  }

  /**
   * Takes dagger.internal providers and stores them as they are, with no wrapping.
   */
  public static SynthesizedResponseInlineControl_Factory create(
      Provider<Map<String, OutputCard>> outputCardsProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider,
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<ContentExpandedManager> contentExpandedManagerProvider,
      Provider<NowChat> nowChatProvider,
      Provider<StreamingResponseComposable> streamingResponseComposableProvider,
      Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider,
      Provider<Boolean> nassEnabledProvider) {
    return new SynthesizedResponseInlineControl_Factory(outputCardsProvider, themingManagerProvider, picassoProvider, urlUtilsProvider, linkLauncherProvider, longClickMenuManagerProvider, viewModelFactoryProvider, interactionHandlerProvider, contentExpandedManagerProvider, nowChatProvider, streamingResponseComposableProvider, accessibilityStateMonitorProvider, nassEnabledProvider);
  }

  /**
   * Takes twelve resolved values plus the flag as a javax.inject.Provider<Boolean>. A caller
   * building a control by hand must therefore pass a provider for the flag, not a plain Boolean.
   */
  public static SynthesizedResponseInlineControl newInstance(
      Map<String, OutputCard> outputCards, ThemingManager themingManager, Picasso picasso,
      UrlUtils urlUtils, LinkLauncher linkLauncher, LongClickMenuManager longClickMenuManager,
      ViewModelProvider.Factory viewModelFactory, UIInteractionHandler interactionHandler,
      ContentExpandedManager contentExpandedManager, NowChat nowChat,
      StreamingResponseComposable streamingResponseComposable,
      AccessibilityStateMonitor accessibilityStateMonitor,
      javax.inject.Provider<Boolean> nassEnabled) {
    // Argument order here must match the control's constructor. Adding or reordering a dependency
    // means changing the fields, constructor, both create() overloads, get() and this line
    // together.
    return new SynthesizedResponseInlineControl(outputCards, themingManager, picasso, urlUtils, linkLauncher, longClickMenuManager, viewModelFactory, interactionHandler, contentExpandedManager, nowChat, streamingResponseComposable, accessibilityStateMonitor, nassEnabled);
  }
}
