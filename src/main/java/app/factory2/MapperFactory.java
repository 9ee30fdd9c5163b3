package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moreactions.MoreActionsStrings;
import reservationactions.ReservationMoreActionItems;

/**
 * Dagger factory for ReservationMoreActionItems, built from MoreActionsStrings.
 */
public final class MapperFactory implements Factory<ReservationMoreActionItems> {
  private final Provider<MoreActionsStrings> sourceProvider;

  public MapperFactory(Provider<MoreActionsStrings> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static MapperFactory create(Provider<MoreActionsStrings> sourceProvider) {
    return new MapperFactory(sourceProvider);
  }

  /**
   * Preconditions.f wraps whatever the module returns.
   */
  public static ReservationMoreActionItems provide(MoreActionsStrings moreActionsStrings) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideReservationMoreActionItems(moreActionsStrings));
  }

  @Override
  public ReservationMoreActionItems get() {
    // Fetches the strings on every call, so sharing depends on that provider's scope.
    return provide(sourceProvider.get());
  }
}
