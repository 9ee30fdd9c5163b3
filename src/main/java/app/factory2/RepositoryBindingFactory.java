package app.factory2;

import app.destination.overview.DestinationOverviewBinder;
import app.bottomsheet.BottomSheetFactory;
import bottomsheet.BottomSheetViewManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
/**
 * Factory class for creating `BottomSheetViewManager` instances from a {@link BottomSheetFactory}
 * and a {@link DestinationOverviewBinder}.
 */
public final class RepositoryBindingFactory implements Factory<BottomSheetViewManager> {
  @Override
  public BottomSheetViewManager get() {
    // No providers are held, so get cannot work; build via provideRepositoryBinding with explicit
    // arguments.
    throw new UnsupportedOperationException();
  }

  /**
   * Provides an instance of `BottomSheetViewManager`.
   *
   * @return An instance of `BottomSheetViewManager`.
   */
  public static BottomSheetViewManager provideRepositoryBinding(
      BottomSheetFactory bottomSheetFactory,
      DestinationOverviewBinder destinationOverviewBinder) {
    // The module builds the manager from both arguments; result passes through j.f.
    return Preconditions.checkNotNullFromProvides(
    OfflineAttachmentStorageManager
        .instance.provideBottomSheetViewManager(bottomSheetFactory, destinationOverviewBinder));
  }
}
