package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.MarkdownUtils;

import cw.b;

import e10.i0;

import ew.k_2;
import ew.l;

/**
 * Fills the four fields of an existing OptionSelectView, which is constructed elsewhere, by
 * assigning them directly.
 */
public final class OptionSelectView_MembersInjector implements b<OptionSelectView> {
  private final k_2<MarkdownUtils> markdownUtilsProvider;

  private final k_2<OptionSelectViewAdapter> optionSelectViewAdapterProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<i0> dispatcherProvider;

  public OptionSelectView_MembersInjector(k_2<MarkdownUtils> markdownUtilsProvider,
      k_2<OptionSelectViewAdapter> optionSelectViewAdapterProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<i0> dispatcherProvider) {
    this.markdownUtilsProvider = markdownUtilsProvider;
    this.optionSelectViewAdapterProvider = optionSelectViewAdapterProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(OptionSelectView instance) {
    // Fields are set one after another in this order; each provider is asked once per
    // injectMembers call.
    injectMarkdownUtils(instance, markdownUtilsProvider.get());
    injectOptionSelectViewAdapter(instance, optionSelectViewAdapterProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static b<OptionSelectView> create(
      k_2<MarkdownUtils> markdownUtilsProvider,
      k_2<OptionSelectViewAdapter> optionSelectViewAdapterProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<i0> dispatcherProvider) {
    return new OptionSelectView_MembersInjector(markdownUtilsProvider, optionSelectViewAdapterProvider, themingManagerProvider, dispatcherProvider);
  }

  /**
   * Same as the k_2 overload, after adapting each vx.b through l.a.
   */
  public static b<OptionSelectView> create(
      vx.b<MarkdownUtils> markdownUtilsProvider,
      vx.b<OptionSelectViewAdapter> optionSelectViewAdapterProvider,
      vx.b<ThemingManager> themingManagerProvider,
      vx.b<i0> dispatcherProvider) {
    return new OptionSelectView_MembersInjector(l.a(markdownUtilsProvider), l.a(optionSelectViewAdapterProvider), l.a(themingManagerProvider), l.a(dispatcherProvider));
  }

  public static void injectMarkdownUtils(OptionSelectView instance,
      MarkdownUtils markdownUtils) {
    // Writes the field directly, so it must stay visible to this package and must not be private.
    instance.markdownUtils = markdownUtils;
  }

  public static void injectOptionSelectViewAdapter(OptionSelectView instance,
      OptionSelectViewAdapter optionSelectViewAdapter) {
    instance.optionSelectViewAdapter = optionSelectViewAdapter;
  }

  public static void injectThemingManager(OptionSelectView instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectDispatcher(OptionSelectView instance,
      i0 dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
