/*
 * Dagger factory for StandardSearchResultRepo, which takes no arguments. get builds a new repo
 * each time, while create returns a single factory from a lazily loaded holder class.
 */
package com.zennetec.nowchat.repo;

import dagger.internal.Factory;

public final class StandardSearchResultRepo_Factory implements Factory<StandardSearchResultRepo> {
  @Override
  public StandardSearchResultRepo get() {
    return newInstance();
  }

  public static StandardSearchResultRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StandardSearchResultRepo newInstance() {
    return new StandardSearchResultRepo();
  }

  private static final class InstanceHolder {
    static final StandardSearchResultRepo_Factory INSTANCE = new StandardSearchResultRepo_Factory();
  }
}
