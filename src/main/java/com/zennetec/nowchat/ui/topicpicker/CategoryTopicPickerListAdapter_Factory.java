package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;

import ew.e_2;
import ew.k_2;
import ew.l;

/**
 * Factory for CategoryTopicPickerListAdapter; the ThemingManager is pulled from its provider each
 * time get() runs.
 */
public final class CategoryTopicPickerListAdapter_Factory implements e_2<CategoryTopicPickerListAdapter> {
  private final k_2<ThemingManager> themingManagerProvider;

  public CategoryTopicPickerListAdapter_Factory(k_2<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public CategoryTopicPickerListAdapter get() {
    return newInstance(themingManagerProvider.get());
  }

  public static CategoryTopicPickerListAdapter_Factory create(
      k_2<ThemingManager> themingManagerProvider) {
    return new CategoryTopicPickerListAdapter_Factory(themingManagerProvider);
  }

  public static CategoryTopicPickerListAdapter_Factory create(
      vx.b<ThemingManager> themingManagerProvider) {
    // l.a adapts the other provider type so both overloads share one constructor.
    return new CategoryTopicPickerListAdapter_Factory(l.a(themingManagerProvider));
  }

  /**
   * Direct construction path, usable without a provider when the ThemingManager is already in
   * hand.
   */
  public static CategoryTopicPickerListAdapter newInstance(ThemingManager themingManager) {
    return new CategoryTopicPickerListAdapter(themingManager);
  }
}
