package com.zennetec.nowchat.ui.controls.inline.outputCard;

import com.zennetec.nowchat.network.ThemingManager;

import ew.e_2;
import ew.k_2;
import ew.l;

import vx.b;

/**
 * Builds a GAIQACardNDSOutputCard, whose only constructor argument is a ThemingManager.
 */
public final class GAIQACardNDSOutputCard_Factory implements e_2<GAIQACardNDSOutputCard> {
  private final k_2<ThemingManager> themingManagerProvider;

  public GAIQACardNDSOutputCard_Factory(k_2<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  /**
   * Calls the ThemingManager provider on each get, so every call constructs a new card.
   */
  @Override
  public GAIQACardNDSOutputCard get() {
    return newInstance(themingManagerProvider.get());
  }

  public static GAIQACardNDSOutputCard_Factory create(
      k_2<ThemingManager> themingManagerProvider) {
    return new GAIQACardNDSOutputCard_Factory(themingManagerProvider);
  }

  /**
   * Overload taking vx.b, which is passed through l.a so it yields the same factory type.
   */
  public static GAIQACardNDSOutputCard_Factory create(
      b<ThemingManager> themingManagerProvider) {
    return new GAIQACardNDSOutputCard_Factory(l.a(themingManagerProvider));
  }

  public static GAIQACardNDSOutputCard newInstance(ThemingManager themingManager) {
    return new GAIQACardNDSOutputCard(themingManager);
  }
}
