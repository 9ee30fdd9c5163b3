/*
 * Supplies GetReservationsMoreActionItems from MoreActionsStrings, resolved on each get call. The
 * static provide forwards them to the attachment storage manager and throws NullPointerException
 * if it returns null.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moreactions.MoreActionsStrings;
import moreactions.GetReservationsMoreActionItems;

public final class MapperFactory implements Factory<GetReservationsMoreActionItems> {
  private final Provider<MoreActionsStrings> sourceProvider;

  public MapperFactory(Provider<MoreActionsStrings> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static MapperFactory create(Provider<MoreActionsStrings> sourceProvider) {
    return new MapperFactory(sourceProvider);
  }

  /**
   * HookFactory.provide makes this same module call with the same argument, so both yield the
   * module's result for equal inputs.
   */
  public static GetReservationsMoreActionItems provide(MoreActionsStrings moreActionsStrings) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideGetReservationsMoreActionItems(moreActionsStrings));
  }

  @Override
  public GetReservationsMoreActionItems get() {
    return provide(sourceProvider.get());
  }
}
