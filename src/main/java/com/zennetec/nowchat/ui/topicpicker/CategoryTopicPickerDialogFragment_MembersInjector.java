/*
 * Fills the injectable fields of a CategoryTopicPickerDialogFragment once the dialog fragment
 * exists. Five providers are stored, and injectMembers resolves each once per call in a fixed
 * order: first the DaggerDialogFragment base field, then the list adapter, theming manager, UI
 * interaction handler and view-model factory. Each static inject method is a single direct field
 * write that can be called without an instance of this class.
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

public final class CategoryTopicPickerDialogFragment_MembersInjector implements MembersInjector<CategoryTopicPickerDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Dagger picks the binding by the type CategoryTopicPickerListAdapter; the name
   * topicPickerListAdapter plays no part in that lookup.
   */
  private final Provider<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so failures surface later, in injectMembers.
   */
  public CategoryTopicPickerDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.topicPickerListAdapterProvider = topicPickerListAdapterProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * A provider that throws stops the sequence and leaves the later fields unset. A repeat call
   * overwrites all five fields with fresh results from the providers.
   */
  @Override
  public void injectMembers(CategoryTopicPickerDialogFragment instance) {
    // The Android injector belongs to the DaggerDialogFragment base class, so it is set through
    // that class's own injector.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // If this provider is a CategoryTopicPickerListAdapter_Factory, each injection gets a new
    // adapter, because that factory's get() constructs one on every call.
    injectTopicPickerListAdapter(instance, topicPickerListAdapterProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<CategoryTopicPickerDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CategoryTopicPickerDialogFragment_MembersInjector(androidInjectorProvider, topicPickerListAdapterProvider, themingManagerProvider, uiInteractionHandlerProvider, viewModelFactoryProvider);
  }

  /**
   * Adapts each javax.inject provider with Providers.asDaggerProvider before storing it, so both
   * overloads give the same field types.
   */
  public static MembersInjector<CategoryTopicPickerDialogFragment> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CategoryTopicPickerDialogFragment_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(topicPickerListAdapterProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(uiInteractionHandlerProvider), Providers.asDaggerProvider(viewModelFactoryProvider));
  }

  /**
   * Stores the adapter exactly as given, with no null check.
   */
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

  /**
   * The view-model factory is the last field set, so it is present only if every earlier provider
   * succeeded.
   */
  public static void injectViewModelFactory(CategoryTopicPickerDialogFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
