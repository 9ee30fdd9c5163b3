/*
 * Builds a GlobalSearchSuggestionsViewModel from a search repository and a
 * SearchPerformanceTracker, resolving both providers on every get and passing them to newInstance
 * in constructor order.
 */
package app.globalsearch;

import com.zennetec.mobilesky.repository.GlobalSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchStateFactory implements Factory<GlobalSearchSuggestionsViewModel> {
  private final Provider<GlobalSearchRepository> repository;

  /**
   * Provider of the tracker type that SearchInputFactory builds; if it is that factory, each view
   * model gets a new tracker.
   */
  private final Provider<SearchPerformanceTracker> store;

  public SearchStateFactory(Provider<GlobalSearchRepository> repository,
      Provider<SearchPerformanceTracker> store) {
    this.repository = repository;
    this.store = store;
  }

  public static SearchStateFactory create(Provider<GlobalSearchRepository> repository,
      Provider<SearchPerformanceTracker> store) {
    return new SearchStateFactory(repository, store);
  }

  public static GlobalSearchSuggestionsViewModel newInstance(
      GlobalSearchRepository globalSearchRepository, SearchPerformanceTracker store) {
    return new GlobalSearchSuggestionsViewModel(globalSearchRepository, store);
  }

  @Override
  public GlobalSearchSuggestionsViewModel get() {
    return newInstance(repository.get(), store.get());
  }
}
