/*
 * Builds the results poller around a GlobalSearchRepository: get resolves the repository provider
 * on each call and passes it to newInstance. Every call therefore returns a new poller holding the
 * repository the provider returns at that moment.
 */
package app.globalsearch;

import com.zennetec.mobilesky.repository.GlobalSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchHandlerFactory implements Factory<GeniusResultsPoller> {
  private final Provider<GlobalSearchRepository> repository;

  public SearchHandlerFactory(Provider<GlobalSearchRepository> repository) {
    this.repository = repository;
  }

  public static SearchHandlerFactory create(Provider<GlobalSearchRepository> repository) {
    return new SearchHandlerFactory(repository);
  }

  public static GeniusResultsPoller newInstance(GlobalSearchRepository globalSearchRepository) {
    return new GeniusResultsPoller(globalSearchRepository);
  }

  @Override
  public GeniusResultsPoller get() {
    return newInstance(repository.get());
  }
}
