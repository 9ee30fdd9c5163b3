/*
 * Supplies CameraAttachmentSource objects for dependency injection: get() builds a new instance on
 * every call, while the factory itself is one shared instance created lazily through
 * SingletonHolder.
 */
package com.zennetec.mobilesky.utils;

import dagger.internal.Factory;

public final class CameraAttachmentSourceFactory implements Factory<CameraAttachmentSource> {
  private static final class SingletonHolder {
    private static final CameraAttachmentSourceFactory INSTANCE = new CameraAttachmentSourceFactory();
  }

  @Override
  public CameraAttachmentSource get() {
    return newInstance();
  }

  public static CameraAttachmentSourceFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static CameraAttachmentSource newInstance() {
    return new CameraAttachmentSource();
  }
}
