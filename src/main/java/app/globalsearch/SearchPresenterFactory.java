/*
 * Assembles a GlobalSearchDestinationLauncher from a config repository, a server properties store
 * and a destination factory. get resolves the config repository and the destination factory at
 * once, but passes the server properties provider through unresolved, so the launcher fetches
 * properties only when it calls get.
 */
package app.globalsearch;

import com.zennetec.sdk.properties.ServerPropertiesStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchPresenterFactory implements Factory<GlobalSearchDestinationLauncher> {
  /**
   * Holds the GlobalSearchConfigRepository provider for the launcher's first argument;
   * RepositoryBoundFactory produces this type.
   */
  private final Provider<GlobalSearchConfigRepository> presenter;

  private final Provider<ServerPropertiesStore> properties;

  /**
   * Holds the GlobalSearchDestinationFactory provider for the launcher's third argument.
   */
  private final Provider<GlobalSearchDestinationFactory> state;

  public SearchPresenterFactory(Provider<GlobalSearchConfigRepository> presenter,
      Provider<ServerPropertiesStore> properties,
      Provider<GlobalSearchDestinationFactory> state) {
    this.presenter = presenter;
    this.properties = properties;
    this.state = state;
  }

  public static SearchPresenterFactory create(Provider<GlobalSearchConfigRepository> presenter,
      Provider<ServerPropertiesStore> properties,
      Provider<GlobalSearchDestinationFactory> state) {
    return new SearchPresenterFactory(presenter, properties, state);
  }

  public static GlobalSearchDestinationLauncher newInstance(
      GlobalSearchConfigRepository globalSearchConfigRepository,
      javax.inject.Provider<ServerPropertiesStore> serverPropertiesProvider,
      GlobalSearchDestinationFactory presenterProvider) {
    return new GlobalSearchDestinationLauncher(globalSearchConfigRepository, serverPropertiesProvider, presenterProvider);
  }

  @Override
  public GlobalSearchDestinationLauncher get() {
    return newInstance(presenter.get(), properties, state.get());
  }
}
