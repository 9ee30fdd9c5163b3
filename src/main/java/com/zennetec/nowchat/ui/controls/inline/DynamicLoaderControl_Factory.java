/*
 * Supplies new DynamicLoaderControl objects, which take no dependencies, from one shared factory
 * object.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;

/**
 * This factory creates instances of DynamicLoaderControl.
 */
public final class DynamicLoaderControl_Factory implements Factory<DynamicLoaderControl> {

  @Override
  public DynamicLoaderControl get() {
    return newInstance();
  }

  public static DynamicLoaderControl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DynamicLoaderControl newInstance() {
    return new DynamicLoaderControl();
  }

  private static final class InstanceHolder {
    /**
     * Created on first access of the holder class, so every create() call returns this same
     * stateless factory.
     */
    static final DynamicLoaderControl_Factory INSTANCE = new DynamicLoaderControl_Factory();
  }
}
