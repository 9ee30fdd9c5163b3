/*
 * Supplies TopicPickerDialogViewModel objects to Dagger, each built around the TopicCategoryRepo
 * that the stored provider returns at the moment get() runs. Both create() overloads produce the
 * same factory type, because the javax.inject form is first adapted to Dagger's own Provider.
 */
package com.zennetec.nowchat.ui.models;

import com.zennetec.nowchat.repo.TopicCategoryRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TopicPickerDialogViewModel_Factory implements Factory<TopicPickerDialogViewModel> {
  private final Provider<TopicCategoryRepo> topicCategoryRepoProvider;

  public TopicPickerDialogViewModel_Factory(Provider<TopicCategoryRepo> topicCategoryRepoProvider) {
    this.topicCategoryRepoProvider = topicCategoryRepoProvider;
  }

  @Override
  public TopicPickerDialogViewModel get() {
    // The repo is fetched again on every call, so whether several view models share one repo
    // depends on how that provider is bound.
    return newInstance(topicCategoryRepoProvider.get());
  }

  public static TopicPickerDialogViewModel_Factory create(
      Provider<TopicCategoryRepo> topicCategoryRepoProvider) {
    return new TopicPickerDialogViewModel_Factory(topicCategoryRepoProvider);
  }

  public static TopicPickerDialogViewModel_Factory create(
      javax.inject.Provider<TopicCategoryRepo> topicCategoryRepoProvider) {
    // Wrapping keeps a single provider type in the field, so get() works the same whichever
    // overload built the factory.
    return new TopicPickerDialogViewModel_Factory(Providers.asDaggerProvider(topicCategoryRepoProvider));
  }

  /**
   * Static path for callers that already hold a repo and need no provider.
   */
  public static TopicPickerDialogViewModel newInstance(TopicCategoryRepo topicCategoryRepo) {
    return new TopicPickerDialogViewModel(topicCategoryRepo);
  }
}
