/*
 * Supplies OptionSelectViewRepository objects to Dagger from one stateless factory object, and
 * both get() and newInstance() construct a new repository on every call.
 */
package com.zennetec.nowchat.ui.models;

import dagger.internal.Factory;

public final class OptionSelectViewRepository_Factory implements Factory<OptionSelectViewRepository> {
  @Override
  public OptionSelectViewRepository get() {
    return newInstance();
  }

  public static OptionSelectViewRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OptionSelectViewRepository newInstance() {
    return new OptionSelectViewRepository();
  }

  /**
   * INSTANCE is created only when create() first reads it, and JVM class initialization makes that
   * creation happen once even across threads.
   */
  private static final class InstanceHolder {
    static final OptionSelectViewRepository_Factory INSTANCE = new OptionSelectViewRepository_Factory();
  }
}
