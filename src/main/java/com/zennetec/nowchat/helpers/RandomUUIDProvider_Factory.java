/*
 * Supplies RandomUUIDProvider objects, which need no arguments; get() returns a new one each time,
 * while create() returns one shared factory.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;

public final class RandomUUIDProvider_Factory implements Factory<RandomUUIDProvider> {
  @Override
  public RandomUUIDProvider get() {
    return newInstance();
  }

  public static RandomUUIDProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RandomUUIDProvider newInstance() {
    return new RandomUUIDProvider();
  }

  /**
   * This holder class delays building that shared factory until create() first runs.
   */
  private static final class InstanceHolder {
    static final RandomUUIDProvider_Factory INSTANCE = new RandomUUIDProvider_Factory();
  }
}
