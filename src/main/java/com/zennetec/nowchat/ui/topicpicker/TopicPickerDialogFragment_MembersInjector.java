/*
 * Fills the injectable fields of a TopicPickerDialogFragment once the dialog fragment exists. The
 * constructor keeps five providers, and injectMembers resolves each once per call: first the
 * DaggerDialogFragment base field, then the theming manager, UI interaction handler, list adapter
 * and view-model factory, in that order. Each static inject method performs one direct write into
 * a field of the fragment.
 */
package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TopicPickerDialogFragment_MembersInjector implements MembersInjector<TopicPickerDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  /**
   * Provides a TopicPickerListAdapter despite the category-sounding name; the binding is selected
   * by type alone.
   */
  private final Provider<TopicPickerListAdapter> topicCategoryListAdapterProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injection.
   */
  public TopicPickerDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<TopicPickerListAdapter> topicCategoryListAdapterProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.topicCategoryListAdapterProvider = topicCategoryListAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * If a provider throws, the fields after it remain unset. Injecting the same fragment again
   * replaces every field with new provider results.
   */
  @Override
  public void injectMembers(TopicPickerDialogFragment instance) {
    // The base-class field is set first, through the DaggerDialogFragment injector, because it is
    // not declared on this fragment.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    // If the provider is a TopicPickerListAdapter_Factory, a new adapter is built for each
    // injection.
    injectTopicCategoryListAdapter(instance, topicCategoryListAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<TopicPickerDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<TopicPickerListAdapter> topicCategoryListAdapterProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TopicPickerDialogFragment_MembersInjector(androidInjectorProvider, themingManagerProvider, uiInteractionHandlerProvider, topicCategoryListAdapterProvider, viewModelFactoryProvider);
  }

  /**
   * Each javax.inject provider is wrapped with Providers.asDaggerProvider so the fields keep a
   * single provider type.
   */
  public static MembersInjector<TopicPickerDialogFragment> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      javax.inject.Provider<TopicPickerListAdapter> topicCategoryListAdapterProvider,
      javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TopicPickerDialogFragment_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(uiInteractionHandlerProvider), Providers.asDaggerProvider(topicCategoryListAdapterProvider), Providers.asDaggerProvider(viewModelFactoryProvider));
  }

  public static void injectThemingManager(TopicPickerDialogFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectUiInteractionHandler(TopicPickerDialogFragment instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  /**
   * Writes the adapter into the fragment's topicCategoryListAdapter field as given, null included.
   */
  public static void injectTopicCategoryListAdapter(TopicPickerDialogFragment instance,
      TopicPickerListAdapter topicCategoryListAdapter) {
    instance.topicCategoryListAdapter = topicCategoryListAdapter;
  }

  /**
   * This is the final write in injectMembers, so it is reached only after all earlier providers
   * have returned.
   */
  public static void injectViewModelFactory(TopicPickerDialogFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
