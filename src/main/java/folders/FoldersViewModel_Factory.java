/*
 * Dagger factory for FoldersViewModel. get() takes an ApplicationRepository from the stored
 * provider on each call and builds a new view model. create and newInstance are static ways to
 * build the factory or a view model directly.
 */
package folders;

import com.zennetec.mobilesky.repository.ApplicationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FoldersViewModel_Factory implements Factory<FoldersViewModel> {
  private final Provider<ApplicationRepository> repositoryProvider;

  public FoldersViewModel_Factory(Provider<ApplicationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FoldersViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static FoldersViewModel_Factory create(
      Provider<ApplicationRepository> repositoryProvider) {
    return new FoldersViewModel_Factory(repositoryProvider);
  }

  public static FoldersViewModel newInstance(ApplicationRepository repository) {
    return new FoldersViewModel(repository);
  }
}
