/*
 * Supplies KeyboardShownHelper objects with no dependencies, through one shared factory instance
 * from a holder class. Each get() call still constructs a separate helper.
 */
package com.zennetec.nowchat.ui;

import dagger.internal.Factory;

public final class KeyboardShownHelper_Factory implements Factory<KeyboardShownHelper> {
  @Override
  public KeyboardShownHelper get() {
    return newInstance();
  }

  public static KeyboardShownHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyboardShownHelper newInstance() {
    return new KeyboardShownHelper();
  }

  private static final class InstanceHolder {
    static final KeyboardShownHelper_Factory INSTANCE = new KeyboardShownHelper_Factory();
  }
}
