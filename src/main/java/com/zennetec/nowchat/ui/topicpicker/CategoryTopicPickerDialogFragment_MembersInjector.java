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
 * Sets the injected fields of a CategoryTopicPickerDialogFragment from five providers.
 */
public final class CategoryTopicPickerDialogFragment_MembersInjector implements b<CategoryTopicPickerDialogFragment> {
  private final k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final k_2<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<UIInteractionHandler> uiInteractionHandlerProvider;

  private final k_2<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Argument order must match both create overloads, because the constructor is called
   * positionally.
   */
  public CategoryTopicPickerDialogFragment_MembersInjector(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<UIInteractionHandler> uiInteractionHandlerProvider,
      k_2<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.topicPickerListAdapterProvider = topicPickerListAdapterProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CategoryTopicPickerDialogFragment instance) {
    // The android injector is applied first, before the adapter, theming, handler and view model
    // factory fields.
    e_2.a(instance, androidInjectorProvider.get());
    // A fresh get() on each injection, so a recreated fragment gets whatever adapter the provider
    // yields then, not one shared with the earlier instance unless the provider scopes it.
    injectTopicPickerListAdapter(instance, topicPickerListAdapterProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static b<CategoryTopicPickerDialogFragment> create(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<UIInteractionHandler> uiInteractionHandlerProvider,
      k_2<ViewModelFactory> viewModelFactoryProvider) {
    return new CategoryTopicPickerDialogFragment_MembersInjector(androidInjectorProvider, topicPickerListAdapterProvider, themingManagerProvider, uiInteractionHandlerProvider, viewModelFactoryProvider);
  }

  public static b<CategoryTopicPickerDialogFragment> create(
      vx.b<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      vx.b<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider,
      vx.b<ThemingManager> themingManagerProvider,
      vx.b<UIInteractionHandler> uiInteractionHandlerProvider,
      vx.b<ViewModelFactory> viewModelFactoryProvider) {
    // Each argument is wrapped by l.a so this overload builds the same injector as the one above.
    return new CategoryTopicPickerDialogFragment_MembersInjector(l.a(androidInjectorProvider), l.a(topicPickerListAdapterProvider), l.a(themingManagerProvider), l.a(uiInteractionHandlerProvider), l.a(viewModelFactoryProvider));
  }

  public static void injectTopicPickerListAdapter(CategoryTopicPickerDialogFragment instance,
      CategoryTopicPickerListAdapter topicPickerListAdapter) {
    instance.topicPickerListAdapter = topicPickerListAdapter;
  }

  public static void injectThemingManager(CategoryTopicPickerDialogFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectUiInteractionHandler(CategoryTopicPickerDialogFragment instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  public static void injectViewModelFactory(CategoryTopicPickerDialogFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
