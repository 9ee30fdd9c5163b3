/*
 * Supplies new EmptyInlineControl objects, which need no dependencies, through one lazily made
 * shared factory.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;

/**
 * This factory creates instances of EmptyInlineControl.
 */
public final class EmptyInlineControl_Factory implements Factory<EmptyInlineControl> {
  @Override
  public EmptyInlineControl get() {
    // Each call builds a fresh control; only the factory itself is shared.
    return newInstance();
  }

  public static EmptyInlineControl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyInlineControl newInstance() {
    return new EmptyInlineControl();
  }

  private static final class InstanceHolder {
    static final EmptyInlineControl_Factory INSTANCE = new EmptyInlineControl_Factory();
  }
}
