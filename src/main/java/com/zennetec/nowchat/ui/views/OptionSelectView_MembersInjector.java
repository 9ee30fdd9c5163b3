/*
 * Fills the injectable fields of an OptionSelectView that already exists, rather than constructing
 * one. injectMembers draws one value from each of four providers and hands it to a static setter,
 * which writes the matching field directly, so those fields must be visible from this package. The
 * static setters can also be called on their own to set a single field. The create overloads
 * accept either provider API.
 */
package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.MarkdownUtils;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OptionSelectView_MembersInjector implements MembersInjector<OptionSelectView> {
  private final Provider<MarkdownUtils> markdownUtilsProvider;

  private final Provider<OptionSelectViewAdapter> optionSelectViewAdapterProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OptionSelectView_MembersInjector(Provider<MarkdownUtils> markdownUtilsProvider,
      Provider<OptionSelectViewAdapter> optionSelectViewAdapterProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.markdownUtilsProvider = markdownUtilsProvider;
    this.optionSelectViewAdapterProvider = optionSelectViewAdapterProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(OptionSelectView instance) {
    // Fields are set in a fixed order: markdown utilities, adapter, theming manager, dispatcher.
    // Each provider is called once per injection, so injecting the same view a second time
    // replaces every field with whatever the providers return at that moment.
    injectMarkdownUtils(instance, markdownUtilsProvider.get());
    injectOptionSelectViewAdapter(instance, optionSelectViewAdapterProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<OptionSelectView> create(
      Provider<MarkdownUtils> markdownUtilsProvider,
      Provider<OptionSelectViewAdapter> optionSelectViewAdapterProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OptionSelectView_MembersInjector(markdownUtilsProvider, optionSelectViewAdapterProvider, themingManagerProvider, dispatcherProvider);
  }

  public static MembersInjector<OptionSelectView> create(
      javax.inject.Provider<MarkdownUtils> markdownUtilsProvider,
      javax.inject.Provider<OptionSelectViewAdapter> optionSelectViewAdapterProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // The javax.inject providers are adapted first, so the stored fields always hold
    // dagger.internal providers.
    return new OptionSelectView_MembersInjector(Providers.asDaggerProvider(markdownUtilsProvider), Providers.asDaggerProvider(optionSelectViewAdapterProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * This writes the field directly with no check, so passing null leaves the view's field null.
   */
  public static void injectMarkdownUtils(OptionSelectView instance,
      MarkdownUtils markdownUtils) {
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
      CoroutineDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
