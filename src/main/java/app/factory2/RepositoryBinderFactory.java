/*
 * Supplies a MapAttributionsMapper from MoreActionsStrings. get resolves the strings on every call
 * and passes them to the static provide, which calls the attachment storage manager and throws
 * NullPointerException if the mapper is null.
 */
package app.factory2;

import app.indoormap.ui.MapAttributionsMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moreactions.MoreActionsStrings;

public final class RepositoryBinderFactory implements Factory<MapAttributionsMapper> {
  private final Provider<MoreActionsStrings> sourceProvider;

  public RepositoryBinderFactory(Provider<MoreActionsStrings> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static RepositoryBinderFactory create(Provider<MoreActionsStrings> sourceProvider) {
    return new RepositoryBinderFactory(sourceProvider);
  }

  /**
   * The result is the type ProcessorFactory takes as its second input.
   */
  public static MapAttributionsMapper provide(MoreActionsStrings moreActionsStrings) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideMapAttributionsMapper(moreActionsStrings));
  }

  @Override
  public MapAttributionsMapper get() {
    return provide(sourceProvider.get());
  }
}
