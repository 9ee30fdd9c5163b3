package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import cw.b;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.e_2;

import ew.k_2;
import ew.l;

/**
 * Sets the injected fields of a TopicPickerDialogFragment from five providers.
 */
public final class TopicPickerDialogFragment_MembersInjector implements b<TopicPickerDialogFragment> {
  private final k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<UIInteractionHandler> uiInteractionHandlerProvider;

  /**
   * The provider is typed for TopicPickerListAdapter even though the field name says category list
   * adapter; the type decides what is injected.
   */
  private final k_2<TopicPickerListAdapter> topicCategoryListAdapterProvider;

  private final k_2<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Argument order differs from the category dialog injector, with theming second and the adapter
   * fourth, so callers must not copy argument lists between them.
   */
  public TopicPickerDialogFragment_MembersInjector(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<UIInteractionHandler> uiInteractionHandlerProvider,
      k_2<TopicPickerListAdapter> topicCategoryListAdapterProvider,
      k_2<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.topicCategoryListAdapterProvider = topicCategoryListAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(TopicPickerDialogFragment instance) {
    // The android injector is applied before the other fields are set.
    e_2.a(instance, androidInjectorProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectTopicCategoryListAdapter(instance, topicCategoryListAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static b<TopicPickerDialogFragment> create(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<UIInteractionHandler> uiInteractionHandlerProvider,
      k_2<TopicPickerListAdapter> topicCategoryListAdapterProvider,
      k_2<ViewModelFactory> viewModelFactoryProvider) {
    return new TopicPickerDialogFragment_MembersInjector(androidInjectorProvider, themingManagerProvider, uiInteractionHandlerProvider, topicCategoryListAdapterProvider, viewModelFactoryProvider);
  }

  public static b<TopicPickerDialogFragment> create(
      vx.b<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      vx.b<ThemingManager> themingManagerProvider,
      vx.b<UIInteractionHandler> uiInteractionHandlerProvider,
      vx.b<TopicPickerListAdapter> topicCategoryListAdapterProvider,
      vx.b<ViewModelFactory> viewModelFactoryProvider) {
    // Each argument is wrapped by l.a so this overload builds the same injector as the one above.
    return new TopicPickerDialogFragment_MembersInjector(l.a(androidInjectorProvider), l.a(themingManagerProvider), l.a(uiInteractionHandlerProvider), l.a(topicCategoryListAdapterProvider), l.a(viewModelFactoryProvider));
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
   * Assigns a TopicPickerListAdapter to the topicCategoryListAdapter field.
   */
  public static void injectTopicCategoryListAdapter(TopicPickerDialogFragment instance,
      TopicPickerListAdapter topicCategoryListAdapter) {
    instance.topicCategoryListAdapter = topicCategoryListAdapter;
  }

  public static void injectViewModelFactory(TopicPickerDialogFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
