/*
 * Builds ConversationAdapter objects from nine injected dependencies. The constructor only stores
 * one provider per dependency, and nothing is resolved until get(). get() asks each provider for a
 * value and hands all nine to newInstance in the same positional order the ConversationAdapter
 * constructor expects. The two create overloads let callers supply either javax.inject providers,
 * which are wrapped first, or Dagger's own providers, which are stored as they are. newInstance
 * can also be called directly with ready values, bypassing the providers.
 */
package com.zennetec.nowchat.ui;

import android.content.res.Resources;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.controls.inline.InlineControl;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.utilities.ImageLoader;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.MarkdownUtils;
import com.zennetec.nowchat.utilities.date.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class ConversationAdapter_Factory implements Factory<ConversationAdapter> {
  /**
   * The map's values are providers rather than controls, so the adapter receives a way to make
   * each InlineControl subtype on demand instead of ready instances. get() resolves only the map
   * itself, not the controls inside it.
   */
  private final Provider<Map<Class<? extends InlineControl>, javax.inject.Provider<InlineControl>>> inlineControlMapProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<MarkdownUtils> markdownUtilsProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<ConversationUiHelper> conversationUiHelperProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependency. A
   * null provider would only show up as a NullPointerException once get() runs.
   */
  public ConversationAdapter_Factory(
      Provider<Map<Class<? extends InlineControl>, javax.inject.Provider<InlineControl>>> inlineControlMapProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<MarkdownUtils> markdownUtilsProvider,
      Provider<Resources> resourcesProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ConversationUiHelper> conversationUiHelperProvider) {
    this.inlineControlMapProvider = inlineControlMapProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.linkLauncherProvider = linkLauncherProvider;
    this.markdownUtilsProvider = markdownUtilsProvider;
    this.resourcesProvider = resourcesProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.conversationUiHelperProvider = conversationUiHelperProvider;
  }

  @Override
  public ConversationAdapter get() {
    // Each call resolves all nine providers from left to right and constructs a new adapter.
    // Whether adapters share a dependency depends on what each provider returns, not on this
    // factory.
    return newInstance(inlineControlMapProvider.get(), imageLoaderProvider.get(), themingManagerProvider.get(), linkLauncherProvider.get(), markdownUtilsProvider.get(), resourcesProvider.get(), longClickMenuManagerProvider.get(), dateFormatterProvider.get(), conversationUiHelperProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so the fields can keep the
   * Dagger provider type. Otherwise it behaves the same as the other overload.
   */
  public static ConversationAdapter_Factory create(
      javax.inject.Provider<Map<Class<? extends InlineControl>, javax.inject.Provider<InlineControl>>> inlineControlMapProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<LinkLauncher> linkLauncherProvider,
      javax.inject.Provider<MarkdownUtils> markdownUtilsProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider,
      javax.inject.Provider<DateFormatter> dateFormatterProvider,
      javax.inject.Provider<ConversationUiHelper> conversationUiHelperProvider) {
    return new ConversationAdapter_Factory(Providers.asDaggerProvider(inlineControlMapProvider), Providers.asDaggerProvider(imageLoaderProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(linkLauncherProvider), Providers.asDaggerProvider(markdownUtilsProvider), Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(longClickMenuManagerProvider), Providers.asDaggerProvider(dateFormatterProvider), Providers.asDaggerProvider(conversationUiHelperProvider));
  }

  /**
   * Used when the caller already holds Dagger providers, so no wrapping is needed.
   */
  public static ConversationAdapter_Factory create(
      Provider<Map<Class<? extends InlineControl>, javax.inject.Provider<InlineControl>>> inlineControlMapProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<MarkdownUtils> markdownUtilsProvider,
      Provider<Resources> resourcesProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ConversationUiHelper> conversationUiHelperProvider) {
    return new ConversationAdapter_Factory(inlineControlMapProvider, imageLoaderProvider, themingManagerProvider, linkLauncherProvider, markdownUtilsProvider, resourcesProvider, longClickMenuManagerProvider, dateFormatterProvider, conversationUiHelperProvider);
  }

  /**
   * The argument order must match the ConversationAdapter constructor exactly, because values are
   * passed by position. All nine types are distinct, so a swap fails to compile instead of
   * silently mixing up dependencies.
   */
  public static ConversationAdapter newInstance(
      Map<Class<? extends InlineControl>, javax.inject.Provider<InlineControl>> inlineControlMap,
      ImageLoader imageLoader,
      ThemingManager themingManager,
      LinkLauncher linkLauncher,
      MarkdownUtils markdownUtils,
      Resources resources,
      LongClickMenuManager longClickMenuManager,
      DateFormatter dateFormatter,
      ConversationUiHelper conversationUiHelper) {
    return new ConversationAdapter(inlineControlMap, imageLoader, themingManager, linkLauncher, markdownUtils, resources, longClickMenuManager, dateFormatter, conversationUiHelper);
  }
}
