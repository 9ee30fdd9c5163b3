/*
 * Supplies TopicPickerAllTopicsListAdapter objects to Dagger, building each one around the
 * ThemingManager that the stored provider yields at the time get() runs.
 */
package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TopicPickerAllTopicsListAdapter_Factory implements Factory<TopicPickerAllTopicsListAdapter> {
  private final Provider<ThemingManager> themingManagerProvider;

  public TopicPickerAllTopicsListAdapter_Factory(Provider<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public TopicPickerAllTopicsListAdapter get() {
    // No caching happens here, so two get() calls return two different adapters, which may still
    // share one ThemingManager if its provider is scoped.
    return newInstance(themingManagerProvider.get());
  }

  public static TopicPickerAllTopicsListAdapter_Factory create(
      Provider<ThemingManager> themingManagerProvider) {
    return new TopicPickerAllTopicsListAdapter_Factory(themingManagerProvider);
  }

  /**
   * The javax.inject overload is adapted through Providers.asDaggerProvider, after which the
   * object behaves exactly like one built by the other overload.
   */
  public static TopicPickerAllTopicsListAdapter_Factory create(
      javax.inject.Provider<ThemingManager> themingManagerProvider) {
    return new TopicPickerAllTopicsListAdapter_Factory(Providers.asDaggerProvider(themingManagerProvider));
  }

  /**
   * Bypasses the provider entirely; the caller supplies the ThemingManager that the adapter is
   * constructed with.
   */
  public static TopicPickerAllTopicsListAdapter newInstance(ThemingManager themingManager) {
    return new TopicPickerAllTopicsListAdapter(themingManager);
  }
}
