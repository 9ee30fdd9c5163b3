/*
 * Creates GeoMapCustomControl objects, which take no dependencies. A single shared factory
 * instance is therefore enough.
 */
package com.zennetec.nowchat.ui.controls.inline.location;

import dagger.internal.Factory;

public final class GeoMapCustomControl_Factory implements Factory<GeoMapCustomControl> {
  @Override
  public GeoMapCustomControl get() {
    return newInstance();
  }

  public static GeoMapCustomControl_Factory create() {
    // Returns the same factory on every call. The JVM builds it once, when InstanceHolder is first
    // used.
    return InstanceHolder.INSTANCE;
  }

  public static GeoMapCustomControl newInstance() {
    return new GeoMapCustomControl();
  }

  private static final class InstanceHolder {
    static final GeoMapCustomControl_Factory INSTANCE = new GeoMapCustomControl_Factory();
  }
}
