package com.zennetec.nowchat.ui.controls.inline.outputCard;

import android.content.res.Resources;

import ew.e_2;
import ew.k_2;
import ew.l;

import vx.b;

/**
 * Builds a FallbackOutputCard from Resources; the factory itself holds only the provider.
 */
public final class FallbackOutputCard_Factory implements e_2<FallbackOutputCard> {
  private final k_2<Resources> resourcesProvider;

  public FallbackOutputCard_Factory(k_2<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Fetches Resources on every call, so each get returns a new card.
   */
  @Override
  public FallbackOutputCard get() {
    return newInstance(resourcesProvider.get());
  }

  public static FallbackOutputCard_Factory create(k_2<Resources> resourcesProvider) {
    return new FallbackOutputCard_Factory(resourcesProvider);
  }

  /**
   * Wraps a vx.b provider with l.a so both create overloads build the same factory.
   */
  public static FallbackOutputCard_Factory create(b<Resources> resourcesProvider) {
    return new FallbackOutputCard_Factory(l.a(resourcesProvider));
  }

  public static FallbackOutputCard newInstance(Resources resources) {
    return new FallbackOutputCard(resources);
  }
}
