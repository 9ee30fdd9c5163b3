/*
 * Supplies ServicePortalReAuthManager through its no-argument constructor. create returns one
 * shared factory held in a lazily loaded holder class, while get and newInstance build a new
 * manager on every call.
 */
package com.zennetec.cabrillo;

import dagger.internal.Factory;

public final class ServicePortalReAuthManager_Factory implements Factory<ServicePortalReAuthManager> {
  @Override
  public ServicePortalReAuthManager get() {
    return newInstance();
  }

  public static ServicePortalReAuthManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServicePortalReAuthManager newInstance() {
    return new ServicePortalReAuthManager();
  }

  private static final class InstanceHolder {
    static final ServicePortalReAuthManager_Factory INSTANCE = new ServicePortalReAuthManager_Factory();
  }
}
