/*
 * Creates QACardNDSOutputCard objects that need no dependencies; one shared factory object serves
 * all callers.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard;

import dagger.internal.Factory;

public final class QACardNDSOutputCard_Factory implements Factory<QACardNDSOutputCard> {
  @Override
  public QACardNDSOutputCard get() {
    return newInstance();
  }

  public static QACardNDSOutputCard_Factory create() {
    // Returns the same factory on every call, created on first use through the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static QACardNDSOutputCard newInstance() {
    return new QACardNDSOutputCard();
  }

  private static final class InstanceHolder {
    static final QACardNDSOutputCard_Factory INSTANCE = new QACardNDSOutputCard_Factory();
  }
}
