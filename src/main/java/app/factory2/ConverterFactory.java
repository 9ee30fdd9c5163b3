/*
 * Supplies GetCustomMapTemplateModel built from an IndoorMapRepository. get resolves the
 * repository on every call and passes it to the static provide, which calls the module and throws
 * NullPointerException on a null result.
 */
package app.factory2;

import app.indoormap.repository.IndoorMapRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import custommap.GetCustomMapTemplateModel;

public final class ConverterFactory implements Factory<GetCustomMapTemplateModel> {
  private final Provider<IndoorMapRepository> sourceProvider;

  public ConverterFactory(Provider<IndoorMapRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ConverterFactory create(Provider<IndoorMapRepository> sourceProvider) {
    return new ConverterFactory(sourceProvider);
  }

  /**
   * Also callable directly by generated code that already holds a repository.
   */
  public static GetCustomMapTemplateModel provide(IndoorMapRepository indoorMapRepository) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideGetCustomMapTemplateModel(indoorMapRepository));
  }

  @Override
  public GetCustomMapTemplateModel get() {
    return provide(sourceProvider.get());
  }
}
