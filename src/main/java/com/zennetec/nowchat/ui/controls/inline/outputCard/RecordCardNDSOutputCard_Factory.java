/*
 * Creates RecordCardNDSOutputCard objects with no dependencies; a single factory object is shared
 * by all callers.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard;

import dagger.internal.Factory;

public final class RecordCardNDSOutputCard_Factory implements Factory<RecordCardNDSOutputCard> {
  @Override
  public RecordCardNDSOutputCard get() {
    return newInstance();
  }

  public static RecordCardNDSOutputCard_Factory create() {
    // Every call returns the one factory held by InstanceHolder, built when that class is first
    // loaded.
    return InstanceHolder.INSTANCE;
  }

  public static RecordCardNDSOutputCard newInstance() {
    return new RecordCardNDSOutputCard();
  }

  private static final class InstanceHolder {
    static final RecordCardNDSOutputCard_Factory INSTANCE = new RecordCardNDSOutputCard_Factory();
  }
}
