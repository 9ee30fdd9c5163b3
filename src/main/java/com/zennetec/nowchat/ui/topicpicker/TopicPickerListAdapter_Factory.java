package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;

import ew.e_2;
import ew.k_2;
import ew.l;

/**
 * Factory for TopicPickerListAdapter; each get() builds a new adapter from the provider's
 * ThemingManager.
 */
public final class TopicPickerListAdapter_Factory implements e_2<TopicPickerListAdapter> {
  private final k_2<ThemingManager> themingManagerProvider;

  public TopicPickerListAdapter_Factory(k_2<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public TopicPickerListAdapter get() {
    return newInstance(themingManagerProvider.get());
  }

  public static TopicPickerListAdapter_Factory create(
      k_2<ThemingManager> themingManagerProvider) {
    return new TopicPickerListAdapter_Factory(themingManagerProvider);
  }

  public static TopicPickerListAdapter_Factory create(
      vx.b<ThemingManager> themingManagerProvider) {
    // l.a adapts the other provider type so both overloads share one constructor.
    return new TopicPickerListAdapter_Factory(l.a(themingManagerProvider));
  }

  /**
   * Direct construction path for callers that already hold a ThemingManager.
   */
  public static TopicPickerListAdapter newInstance(ThemingManager themingManager) {
    return new TopicPickerListAdapter(themingManager);
  }
}
