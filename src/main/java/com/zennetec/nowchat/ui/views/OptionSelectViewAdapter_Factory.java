/*
 * Builds OptionSelectViewAdapter objects for Dagger. The factory holds a provider for each of the
 * six constructor dependencies, and every get() call pulls one value from each provider and passes
 * them to the adapter constructor in a fixed order. The static create overloads accept either
 * javax.inject providers, which they wrap with Providers.asDaggerProvider, or dagger.internal
 * providers, which they store as given, so callers of either API end up with the same kind of
 * factory. newInstance is the one place that calls the adapter constructor, and get() uses it too.
 */
package com.zennetec.nowchat.ui.views;

import android.content.res.Resources;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.repo.ListPickerRepo;
import com.zennetec.nowchat.utilities.MarkdownUtils;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OptionSelectViewAdapter_Factory implements Factory<OptionSelectViewAdapter> {
  private final Provider<MarkdownUtils> markdownUtilsProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ProgressViewBuilderFactory> progressViewFactoryProvider;

  private final Provider<ListPickerRepo> listPickerRepoProvider;

  private final Provider<Resources> resourcesProvider;

  public OptionSelectViewAdapter_Factory(Provider<MarkdownUtils> markdownUtilsProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ProgressViewBuilderFactory> progressViewFactoryProvider,
      Provider<ListPickerRepo> listPickerRepoProvider, Provider<Resources> resourcesProvider) {
    this.markdownUtilsProvider = markdownUtilsProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.progressViewFactoryProvider = progressViewFactoryProvider;
    this.listPickerRepoProvider = listPickerRepoProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public OptionSelectViewAdapter get() {
    // Each provider is asked again on every call and no adapter is cached here, so whether two
    // adapters share a dependency depends on how that provider is scoped. An exception thrown by
    // any provider propagates before the adapter is built.
    return newInstance(markdownUtilsProvider.get(), themingManagerProvider.get(), dispatcherProvider.get(), progressViewFactoryProvider.get(), listPickerRepoProvider.get(), resourcesProvider.get());
  }

  /**
   * Overload for javax.inject providers: each one is adapted with Providers.asDaggerProvider, so
   * the constructor only ever stores dagger.internal providers.
   */
  public static OptionSelectViewAdapter_Factory create(
      javax.inject.Provider<MarkdownUtils> markdownUtilsProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<ProgressViewBuilderFactory> progressViewFactoryProvider,
      javax.inject.Provider<ListPickerRepo> listPickerRepoProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new OptionSelectViewAdapter_Factory(Providers.asDaggerProvider(markdownUtilsProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(progressViewFactoryProvider), Providers.asDaggerProvider(listPickerRepoProvider), Providers.asDaggerProvider(resourcesProvider));
  }

  /**
   * Overload for providers that already have the dagger.internal type; they are stored unchanged.
   */
  public static OptionSelectViewAdapter_Factory create(
      Provider<MarkdownUtils> markdownUtilsProvider, Provider<ThemingManager> themingManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ProgressViewBuilderFactory> progressViewFactoryProvider,
      Provider<ListPickerRepo> listPickerRepoProvider, Provider<Resources> resourcesProvider) {
    return new OptionSelectViewAdapter_Factory(markdownUtilsProvider, themingManagerProvider, dispatcherProvider, progressViewFactoryProvider, listPickerRepoProvider, resourcesProvider);
  }

  /**
   * The argument order must match the adapter constructor: markdown utilities, theming manager,
   * dispatcher, progress view factory, list picker repo, then resources.
   */
  public static OptionSelectViewAdapter newInstance(MarkdownUtils markdownUtils,
      ThemingManager themingManager, CoroutineDispatcher dispatcher,
      ProgressViewBuilderFactory progressViewFactory, ListPickerRepo listPickerRepo,
      Resources resources) {
    return new OptionSelectViewAdapter(markdownUtils, themingManager, dispatcher, progressViewFactory, listPickerRepo, resources);
  }
}
