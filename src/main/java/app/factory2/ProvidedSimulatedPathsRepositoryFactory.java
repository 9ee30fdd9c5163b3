/*
 * Builds a SimulatedPathsRepository from an AssetManager and MoreActionsStrings via
 * provideSimulatedPathsRepository on OfflineAttachmentStorageManager.instance. Both providers are
 * resolved on every get(), and nothing is cached.
 */
package app.factory2;

import android.content.res.AssetManager;
import app.fentelin.SimulatedPathsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moreactions.MoreActionsStrings;

public final class ProvidedSimulatedPathsRepositoryFactory implements Factory<SimulatedPathsRepository> {
  /**
   * Android asset access handed to the module. It is not read here.
   */
  private final Provider<AssetManager> assetManagerProvider;

  /**
   * The same strings type that the direction mapper and more-actions factories consume.
   */
  private final Provider<MoreActionsStrings> moreActionsStringsProvider;

  public ProvidedSimulatedPathsRepositoryFactory(Provider<AssetManager> assetManagerProvider,
      Provider<MoreActionsStrings> moreActionsStringsProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.moreActionsStringsProvider = moreActionsStringsProvider;
  }

  /**
   * The AssetManager is resolved before the strings.
   */
  @Override
  public SimulatedPathsRepository get() {
    return proxyProvide(assetManagerProvider.get(), moreActionsStringsProvider.get());
  }

  /**
   * Returns a new factory per call.
   */
  public static ProvidedSimulatedPathsRepositoryFactory create(Provider<AssetManager> assetManagerProvider,
      Provider<MoreActionsStrings> moreActionsStringsProvider) {
    return new ProvidedSimulatedPathsRepositoryFactory(assetManagerProvider, moreActionsStringsProvider);
  }

  public static SimulatedPathsRepository proxyProvide(AssetManager assetManager,
      MoreActionsStrings moreActionsStrings) {
    // A null repository from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideSimulatedPathsRepository(assetManager, moreActionsStrings));
  }
}
