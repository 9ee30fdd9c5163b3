/*
 * Dagger factory for TopicCategoryRepoImpl, which takes no arguments. get returns a fresh repo
 * each call, and create returns one shared factory from a lazily loaded holder class.
 */
package com.zennetec.nowchat.repo;

import dagger.internal.Factory;

public final class TopicCategoryRepoImpl_Factory implements Factory<TopicCategoryRepoImpl> {
  @Override
  public TopicCategoryRepoImpl get() {
    return newInstance();
  }

  public static TopicCategoryRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopicCategoryRepoImpl newInstance() {
    return new TopicCategoryRepoImpl();
  }

  private static final class InstanceHolder {
    static final TopicCategoryRepoImpl_Factory INSTANCE = new TopicCategoryRepoImpl_Factory();
  }
}
