/*
 * Supplies GetReservationsMoreActionItems from MoreActionsStrings. get resolves the strings and
 * passes them to the static provide, which calls the attachment storage manager and rejects a null
 * result.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moreactions.MoreActionsStrings;
import moreactions.GetReservationsMoreActionItems;

public final class HookFactory implements Factory<GetReservationsMoreActionItems> {
  private final Provider<MoreActionsStrings> sourceProvider;

  public HookFactory(Provider<MoreActionsStrings> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static HookFactory create(Provider<MoreActionsStrings> sourceProvider) {
    return new HookFactory(sourceProvider);
  }

  /**
   * MapperFactory.provide makes this same module call with the same argument.
   */
  public static GetReservationsMoreActionItems provide(MoreActionsStrings moreActionsStrings) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideGetReservationsMoreActionItems(moreActionsStrings));
  }

  @Override
  public GetReservationsMoreActionItems get() {
    return provide(sourceProvider.get());
  }
}
