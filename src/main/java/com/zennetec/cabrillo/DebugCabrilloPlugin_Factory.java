/*
 * Supplies DebugCabrilloPlugin objects, a new one per get(), while create() always returns the
 * single factory held by InstanceHolder, built when that holder class is first used.
 */
package com.zennetec.cabrillo;

import dagger.internal.Factory;

public final class DebugCabrilloPlugin_Factory implements Factory<DebugCabrilloPlugin> {
  @Override
  public DebugCabrilloPlugin get() {
    return newInstance();
  }

  public static DebugCabrilloPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DebugCabrilloPlugin newInstance() {
    return new DebugCabrilloPlugin();
  }

  private static final class InstanceHolder {
    static final DebugCabrilloPlugin_Factory INSTANCE = new DebugCabrilloPlugin_Factory();
  }
}
