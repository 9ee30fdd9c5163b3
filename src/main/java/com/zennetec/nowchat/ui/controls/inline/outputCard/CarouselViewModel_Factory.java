package com.zennetec.nowchat.ui.controls.inline.outputCard;

import ew.e_2;

/**
 * Factory for CarouselViewModel, which has no constructor arguments.
 */
public final class CarouselViewModel_Factory implements e_2<CarouselViewModel> {
  @Override
  public CarouselViewModel get() {
    return newInstance();
  }

  public static CarouselViewModel_Factory create() {
    // Returns one shared factory. Its get() still builds a new view model on every call.
    return InstanceHolder.INSTANCE;
  }

  public static CarouselViewModel newInstance() {
    return new CarouselViewModel();
  }

  /**
   * Created once, on the first create() call, through JVM class initialization.
   */
  private static final class InstanceHolder {
    static final CarouselViewModel_Factory INSTANCE = new CarouselViewModel_Factory();
  }
}
