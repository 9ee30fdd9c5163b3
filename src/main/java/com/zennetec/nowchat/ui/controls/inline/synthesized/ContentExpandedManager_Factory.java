/*
 * Supplies ContentExpandedManager objects for dependency injection: get() builds a new one on
 * every call, and create() returns one shared factory that is built only on first use.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized;

import dagger.internal.Factory;

public final class ContentExpandedManager_Factory implements Factory<ContentExpandedManager> {
  @Override
  public ContentExpandedManager get() {
    return newInstance();
  }

  public static ContentExpandedManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContentExpandedManager newInstance() {
    return new ContentExpandedManager();
  }

  private static final class InstanceHolder {
    static final ContentExpandedManager_Factory INSTANCE = new ContentExpandedManager_Factory();
  }
}
