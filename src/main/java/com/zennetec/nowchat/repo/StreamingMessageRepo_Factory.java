/*
 * Dagger factory for StreamingMessageRepo with no dependencies. Each get makes a new repo, and
 * create always returns the one factory kept in a holder class.
 */
package com.zennetec.nowchat.repo;

import dagger.internal.Factory;

public final class StreamingMessageRepo_Factory implements Factory<StreamingMessageRepo> {
  @Override
  public StreamingMessageRepo get() {
    return newInstance();
  }

  public static StreamingMessageRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StreamingMessageRepo newInstance() {
    return new StreamingMessageRepo();
  }

  private static final class InstanceHolder {
    static final StreamingMessageRepo_Factory INSTANCE = new StreamingMessageRepo_Factory();
  }
}
