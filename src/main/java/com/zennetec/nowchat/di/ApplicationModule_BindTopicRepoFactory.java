/*
 * Supplies the TopicRepo binding by taking a TopicRepoImpl from its provider on every get() and
 * passing it through ApplicationModule.bindTopicRepo; the factory stores only the provider, so
 * nothing is cached between calls.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.TopicRepo;
import com.zennetec.nowchat.repo.TopicRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_BindTopicRepoFactory implements Factory<TopicRepo> {
  /**
   * Yields the concrete TopicRepoImpl, not the TopicRepo interface; the conversion to the
   * interface happens in bindTopicRepo.
   */
  private final Provider<com.zennetec.nowchat.repo.TopicRepoImpl> topicRepoProvider;

  public ApplicationModule_BindTopicRepoFactory(
      Provider<com.zennetec.nowchat.repo.TopicRepoImpl> topicRepoProvider) {
    this.topicRepoProvider = topicRepoProvider;
  }

  @Override
  public TopicRepo get() {
    return bindTopicRepo(topicRepoProvider.get());
  }

  public static ApplicationModule_BindTopicRepoFactory create(
      javax.inject.Provider<TopicRepoImpl> topicRepoProvider) {
    // Converts the javax.inject provider with Providers.asDaggerProvider before using the same
    // constructor as the other overload.
    return new ApplicationModule_BindTopicRepoFactory(Providers.asDaggerProvider(topicRepoProvider));
  }

  public static ApplicationModule_BindTopicRepoFactory create(
      Provider<com.zennetec.nowchat.repo.TopicRepoImpl> topicRepoProvider) {
    return new ApplicationModule_BindTopicRepoFactory(topicRepoProvider);
  }

  public static TopicRepo bindTopicRepo(com.zennetec.nowchat.repo.TopicRepoImpl topicRepoImpl) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.bindTopicRepo(topicRepoImpl));
  }
}
