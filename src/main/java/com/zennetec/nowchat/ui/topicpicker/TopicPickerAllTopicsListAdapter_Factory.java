package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;

import ew.e_2;
import ew.k_2;
import ew.l;

/**
 * Factory for TopicPickerAllTopicsListAdapter; each get() builds a new adapter with the
 * ThemingManager the provider returns then.
 */
public final class TopicPickerAllTopicsListAdapter_Factory implements e_2<TopicPickerAllTopicsListAdapter> {
  private final k_2<ThemingManager> themingManagerProvider;

  public TopicPickerAllTopicsListAdapter_Factory(k_2<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public TopicPickerAllTopicsListAdapter get() {
    return newInstance(themingManagerProvider.get());
  }

  public static TopicPickerAllTopicsListAdapter_Factory create(
      k_2<ThemingManager> themingManagerProvider) {
    return new TopicPickerAllTopicsListAdapter_Factory(themingManagerProvider);
  }

  public static TopicPickerAllTopicsListAdapter_Factory create(
      vx.b<ThemingManager> themingManagerProvider) {
    // l.a adapts the other provider type so both overloads build the same factory.
    return new TopicPickerAllTopicsListAdapter_Factory(l.a(themingManagerProvider));
  }

  /**
   * Direct construction path that skips the provider when a ThemingManager is already available.
   */
  public static TopicPickerAllTopicsListAdapter newInstance(ThemingManager themingManager) {
    return new TopicPickerAllTopicsListAdapter(themingManager);
  }
}
