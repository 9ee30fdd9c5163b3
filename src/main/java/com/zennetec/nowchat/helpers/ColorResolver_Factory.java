/*
 * Supplies new ColorResolver objects; the factory has no dependencies, so create() hands every
 * caller one shared factory object.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;

public final class ColorResolver_Factory implements Factory<ColorResolver> {
  @Override
  public ColorResolver get() {
    return newInstance();
  }

  public static ColorResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ColorResolver newInstance() {
    return new ColorResolver();
  }

  /**
   * This holder class delays building the shared factory until create() first runs.
   */
  private static final class InstanceHolder {
    static final ColorResolver_Factory INSTANCE = new ColorResolver_Factory();
  }
}
