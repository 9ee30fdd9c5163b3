/*
 * Supplies SearchUrlResolver, which needs no dependencies, so create() returns one shared factory
 * and every get() builds a new resolver.
 */
package com.zennetec.nowchat.utilities;

import dagger.internal.Factory;

public final class SearchUrlResolver_Factory implements Factory<SearchUrlResolver> {
  @Override
  public SearchUrlResolver get() {
    return newInstance();
  }

  public static SearchUrlResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchUrlResolver newInstance() {
    return new SearchUrlResolver();
  }

  /**
   * The holder class creates the shared factory only when create() first touches it, and Java
   * class initialization makes that lazy setup thread-safe.
   */
  private static final class InstanceHolder {
    static final SearchUrlResolver_Factory INSTANCE = new SearchUrlResolver_Factory();
  }
}
