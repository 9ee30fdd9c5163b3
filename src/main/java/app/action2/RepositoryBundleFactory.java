/*
 * Supplies PopupVisibilityTracker instances through Dagger's Factory interface. get resolves the
 * SessionRepository immediately but hands over the PopupsCache provider itself, so the tracker
 * fetches the cache only when it calls get on it.
 */
package app.action2;

import com.zennetec.mobilesky.repository.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import storage.PopupsCache;

public final class RepositoryBundleFactory implements Factory<PopupVisibilityTracker> {
  private final Provider<PopupsCache> contextProvider;

  private final Provider<SessionRepository> repositoryProvider;

  public RepositoryBundleFactory(Provider<PopupsCache> contextProvider,
      Provider<SessionRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static RepositoryBundleFactory create(Provider<PopupsCache> contextProvider,
      Provider<SessionRepository> repositoryProvider) {
    return new RepositoryBundleFactory(contextProvider, repositoryProvider);
  }

  public static PopupVisibilityTracker newInstance(javax.inject.Provider<PopupsCache> contextProvider,
      SessionRepository repository) {
    return new PopupVisibilityTracker(contextProvider, repository);
  }

  @Override
  public PopupVisibilityTracker get() {
    // contextProvider is passed unresolved; newInstance accepts a javax.inject.Provider, and this
    // Dagger provider type satisfies that parameter.
    return newInstance(contextProvider, repositoryProvider.get());
  }
}
