/*
 * Supplies ListPickerRepo instances with no arguments. get builds a new one on each call, and
 * create returns a single factory from a holder class.
 */
package com.zennetec.nowchat.repo;

import dagger.internal.Factory;

public final class ListPickerRepo_Factory implements Factory<ListPickerRepo> {
  @Override
  public ListPickerRepo get() {
    return newInstance();
  }

  public static ListPickerRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ListPickerRepo newInstance() {
    return new ListPickerRepo();
  }

  private static final class InstanceHolder {
    static final ListPickerRepo_Factory INSTANCE = new ListPickerRepo_Factory();
  }
}
