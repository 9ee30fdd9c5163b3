package com.zennetec.nowchat.ui.models;

import com.zennetec.nowchat.repo.TopicCategoryRepo;

import ew.e_2;
import ew.k_2;
import ew.l;

/**
 * Factory that builds a TopicPickerDialogViewModel from a TopicCategoryRepo provider.
 */
public final class TopicPickerDialogViewModel_Factory implements e_2<TopicPickerDialogViewModel> {
  private final k_2<TopicCategoryRepo> topicCategoryRepoProvider;

  public TopicPickerDialogViewModel_Factory(k_2<TopicCategoryRepo> topicCategoryRepoProvider) {
    this.topicCategoryRepoProvider = topicCategoryRepoProvider;
  }

  @Override
  public TopicPickerDialogViewModel get() {
    // The repo is fetched from the provider on each get(), so each view model receives whatever
    // that provider hands out at that moment.
    return newInstance(topicCategoryRepoProvider.get());
  }

  public static TopicPickerDialogViewModel_Factory create(
      k_2<TopicCategoryRepo> topicCategoryRepoProvider) {
    return new TopicPickerDialogViewModel_Factory(topicCategoryRepoProvider);
  }

  public static TopicPickerDialogViewModel_Factory create(
      vx.b<TopicCategoryRepo> topicCategoryRepoProvider) {
    // Overload for callers holding the other provider type; l.a adapts it so both paths share one
    // constructor.
    return new TopicPickerDialogViewModel_Factory(l.a(topicCategoryRepoProvider));
  }

  public static TopicPickerDialogViewModel newInstance(TopicCategoryRepo topicCategoryRepo) {
    return new TopicPickerDialogViewModel(topicCategoryRepo);
  }
}
