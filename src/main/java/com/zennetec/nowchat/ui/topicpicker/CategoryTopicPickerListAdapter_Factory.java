/*
 * Supplies CategoryTopicPickerListAdapter objects to Dagger, each constructed with the
 * ThemingManager that the stored provider returns when get() is called.
 */
package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CategoryTopicPickerListAdapter_Factory implements Factory<CategoryTopicPickerListAdapter> {
  private final Provider<ThemingManager> themingManagerProvider;

  public CategoryTopicPickerListAdapter_Factory(Provider<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public CategoryTopicPickerListAdapter get() {
    // Builds a new adapter on every call. The ThemingManager is shared between adapters only as
    // far as the provider's binding makes it so.
    return newInstance(themingManagerProvider.get());
  }

  public static CategoryTopicPickerListAdapter_Factory create(
      Provider<ThemingManager> themingManagerProvider) {
    return new CategoryTopicPickerListAdapter_Factory(themingManagerProvider);
  }

  /**
   * Wraps the javax.inject provider so that the field and get() deal with a single provider type.
   */
  public static CategoryTopicPickerListAdapter_Factory create(
      javax.inject.Provider<ThemingManager> themingManagerProvider) {
    return new CategoryTopicPickerListAdapter_Factory(Providers.asDaggerProvider(themingManagerProvider));
  }

  /**
   * Static path for callers that already hold a ThemingManager and want no provider lookup.
   */
  public static CategoryTopicPickerListAdapter newInstance(ThemingManager themingManager) {
    return new CategoryTopicPickerListAdapter(themingManager);
  }
}
