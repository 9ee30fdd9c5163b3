package com.zennetec.nowchat.ui.views;

import android.content.res.Resources;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.repo.ListPickerRepo;
import com.zennetec.nowchat.utilities.MarkdownUtils;

import e10.i0;

import ew.e_2;
import ew.k_2;
import ew.l;

/**
 * Builds a fresh OptionSelectViewAdapter on each get() call; this factory holds no cached
 * instance.
 */
public final class OptionSelectViewAdapter_Factory implements e_2<OptionSelectViewAdapter> {
  private final k_2<MarkdownUtils> markdownUtilsProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<i0> dispatcherProvider;

  private final k_2<ProgressViewBuilderFactory> progressViewFactoryProvider;

  private final k_2<ListPickerRepo> listPickerRepoProvider;

  private final k_2<Resources> resourcesProvider;

  public OptionSelectViewAdapter_Factory(k_2<MarkdownUtils> markdownUtilsProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<i0> dispatcherProvider,
      k_2<ProgressViewBuilderFactory> progressViewFactoryProvider,
      k_2<ListPickerRepo> listPickerRepoProvider, k_2<Resources> resourcesProvider) {
    this.markdownUtilsProvider = markdownUtilsProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.progressViewFactoryProvider = progressViewFactoryProvider;
    this.listPickerRepoProvider = listPickerRepoProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public OptionSelectViewAdapter get() {
    // Each provider is asked once per call, in constructor-argument order, so every adapter
    // receives whatever those providers hand out at that moment.
    return newInstance(markdownUtilsProvider.get(), themingManagerProvider.get(), dispatcherProvider.get(), progressViewFactoryProvider.get(), listPickerRepoProvider.get(), resourcesProvider.get());
  }

  /**
   * Accepts vx.b providers and adapts each through l.a so both create overloads end up holding k_2
   * providers.
   */
  public static OptionSelectViewAdapter_Factory create(
      vx.b<MarkdownUtils> markdownUtilsProvider,
      vx.b<ThemingManager> themingManagerProvider,
      vx.b<i0> dispatcherProvider,
      vx.b<ProgressViewBuilderFactory> progressViewFactoryProvider,
      vx.b<ListPickerRepo> listPickerRepoProvider,
      vx.b<Resources> resourcesProvider) {
    return new OptionSelectViewAdapter_Factory(l.a(markdownUtilsProvider), l.a(themingManagerProvider), l.a(dispatcherProvider), l.a(progressViewFactoryProvider), l.a(listPickerRepoProvider), l.a(resourcesProvider));
  }

  public static OptionSelectViewAdapter_Factory create(
      k_2<MarkdownUtils> markdownUtilsProvider, k_2<ThemingManager> themingManagerProvider,
      k_2<i0> dispatcherProvider,
      k_2<ProgressViewBuilderFactory> progressViewFactoryProvider,
      k_2<ListPickerRepo> listPickerRepoProvider, k_2<Resources> resourcesProvider) {
    return new OptionSelectViewAdapter_Factory(markdownUtilsProvider, themingManagerProvider, dispatcherProvider, progressViewFactoryProvider, listPickerRepoProvider, resourcesProvider);
  }

  /**
   * Constructs the adapter directly from already resolved values, with no provider lookup;
   * argument order must match the adapter's constructor.
   */
  public static OptionSelectViewAdapter newInstance(MarkdownUtils markdownUtils,
      ThemingManager themingManager, i0 dispatcher,
      ProgressViewBuilderFactory progressViewFactory, ListPickerRepo listPickerRepo,
      Resources resources) {
    return new OptionSelectViewAdapter(markdownUtils, themingManager, dispatcher, progressViewFactory, listPickerRepo, resources);
  }
}
