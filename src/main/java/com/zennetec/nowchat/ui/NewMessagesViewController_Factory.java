/*
 * Supplies NewMessagesViewController objects that need no dependencies. create() hands out a
 * single factory held by a holder class that is initialised on first use, and get() builds a new
 * controller each time.
 */
package com.zennetec.nowchat.ui;

import dagger.internal.Factory;

public final class NewMessagesViewController_Factory implements Factory<NewMessagesViewController> {
  @Override
  public NewMessagesViewController get() {
    return newInstance();
  }

  public static NewMessagesViewController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewMessagesViewController newInstance() {
    return new NewMessagesViewController();
  }

  private static final class InstanceHolder {
    static final NewMessagesViewController_Factory INSTANCE = new NewMessagesViewController_Factory();
  }
}
