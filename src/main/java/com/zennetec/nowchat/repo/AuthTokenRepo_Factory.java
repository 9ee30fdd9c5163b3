/*
 * Supplies AuthTokenRepo objects through one shared, stateless factory; get() and newInstance()
 * build a fresh AuthTokenRepo on every call.
 */
package com.zennetec.nowchat.repo;

import dagger.internal.Factory;

public final class AuthTokenRepo_Factory implements Factory<AuthTokenRepo> {
  @Override
  public AuthTokenRepo get() {
    return newInstance();
  }

  public static AuthTokenRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthTokenRepo newInstance() {
    return new AuthTokenRepo();
  }

  /**
   * The holder class is initialized only on first use of create(), which gives lazy, thread-safe
   * creation of the single factory.
   */
  private static final class InstanceHolder {
    static final AuthTokenRepo_Factory INSTANCE = new AuthTokenRepo_Factory();
  }
}
