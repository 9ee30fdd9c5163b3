/*
 * Supplies ConversationUiHelper objects, which need no dependencies. create() hands out one shared
 * factory held in a lazily initialised holder class, while get() and newInstance() build a new
 * helper on every call.
 */
package com.zennetec.nowchat.ui;

import dagger.internal.Factory;

public final class ConversationUiHelper_Factory implements Factory<ConversationUiHelper> {
  @Override
  public ConversationUiHelper get() {
    return newInstance();
  }

  public static ConversationUiHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConversationUiHelper newInstance() {
    return new ConversationUiHelper();
  }

  private static final class InstanceHolder {
    static final ConversationUiHelper_Factory INSTANCE = new ConversationUiHelper_Factory();
  }
}
