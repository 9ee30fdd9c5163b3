/*
 * Creates CarouselViewModel objects, which need no dependencies, through one shared stateless
 * factory.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard;

import dagger.internal.Factory;

public final class CarouselViewModel_Factory implements Factory<CarouselViewModel> {
  @Override
  public CarouselViewModel get() {
    return newInstance();
  }

  public static CarouselViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CarouselViewModel newInstance() {
    return new CarouselViewModel();
  }

  /**
   * Holding the instance in a nested class means the JVM creates it only when create() first
   * touches InstanceHolder.
   */
  private static final class InstanceHolder {
    static final CarouselViewModel_Factory INSTANCE = new CarouselViewModel_Factory();
  }
}
