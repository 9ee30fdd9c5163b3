/*
 * Builds UnfurlingCardTransformer objects, which take no dependencies. create hands back one
 * shared factory, while get still constructs a new transformer on each call.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;

public final class UnfurlingCardTransformer_Factory implements Factory<UnfurlingCardTransformer> {
  @Override
  public UnfurlingCardTransformer get() {
    return newInstance();
  }

  public static UnfurlingCardTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UnfurlingCardTransformer newInstance() {
    return new UnfurlingCardTransformer();
  }

  /**
   * Holder class: the JVM initializes INSTANCE the first time create reads it, so every caller
   * shares that single factory.
   */
  private static final class InstanceHolder {
    static final UnfurlingCardTransformer_Factory INSTANCE = new UnfurlingCardTransformer_Factory();
  }
}
