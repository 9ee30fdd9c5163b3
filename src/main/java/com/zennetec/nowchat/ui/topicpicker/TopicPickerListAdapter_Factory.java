/*
 * Supplies TopicPickerListAdapter objects to Dagger, each created with the ThemingManager returned
 * by the stored provider at the moment of the get() call.
 */
package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TopicPickerListAdapter_Factory implements Factory<TopicPickerListAdapter> {
  private final Provider<ThemingManager> themingManagerProvider;

  public TopicPickerListAdapter_Factory(Provider<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public TopicPickerListAdapter get() {
    // A new adapter is made for every call, and the ThemingManager is fetched again each time.
    return newInstance(themingManagerProvider.get());
  }

  public static TopicPickerListAdapter_Factory create(
      Provider<ThemingManager> themingManagerProvider) {
    return new TopicPickerListAdapter_Factory(themingManagerProvider);
  }

  /**
   * Adapts a javax.inject provider so the stored field has one provider type.
   */
  public static TopicPickerListAdapter_Factory create(
      javax.inject.Provider<ThemingManager> themingManagerProvider) {
    return new TopicPickerListAdapter_Factory(Providers.asDaggerProvider(themingManagerProvider));
  }

  /**
   * Static path for a caller that already has a ThemingManager and needs no provider.
   */
  public static TopicPickerListAdapter newInstance(ThemingManager themingManager) {
    return new TopicPickerListAdapter(themingManager);
  }
}
