/*
 * Creates a DirectionModeMapper from MoreActionsStrings. get() resolves the strings on every call
 * and passes them to provideDirectionModeMapper on OfflineAttachmentStorageManager.instance.
 */
package app.factory2;

import app.indoormap.ui.DirectionModeMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moreactions.MoreActionsStrings;

public final class ProvidedDirectionModeMapperFactory implements Factory<DirectionModeMapper> {
  /**
   * This is the mapper's only input, and get() resolves it again each time.
   */
  private final Provider<MoreActionsStrings> moreActionsStringsProvider;

  public ProvidedDirectionModeMapperFactory(Provider<MoreActionsStrings> moreActionsStringsProvider) {
    this.moreActionsStringsProvider = moreActionsStringsProvider;
  }

  @Override
  public DirectionModeMapper get() {
    return proxyProvide(moreActionsStringsProvider.get());
  }

  /**
   * Returns a new factory per call; no shared instance is kept.
   */
  public static ProvidedDirectionModeMapperFactory create(Provider<MoreActionsStrings> moreActionsStringsProvider) {
    return new ProvidedDirectionModeMapperFactory(moreActionsStringsProvider);
  }

  public static DirectionModeMapper proxyProvide(MoreActionsStrings moreActionsStrings) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideDirectionModeMapper(moreActionsStrings));
  }
}
