/*
 * Dagger factory that builds a new OfflineRecordMapper on each get(); the factory itself is one
 * shared instance, created lazily by its holder class.
 */
package com.zennetec.sdk.offline;

public final class OfflineCacheProvider implements dagger.internal.Factory<OfflineRecordMapper> {
  public static OfflineCacheProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineRecordMapper newInstance() {
    return new OfflineRecordMapper();
  }

  @Override
  public OfflineRecordMapper get() {
    return newInstance();
  }

  private static final class InstanceHolder {
   static final OfflineCacheProvider INSTANCE = new OfflineCacheProvider();
  }
}
