/*
 * Factory with no inputs for InitializeReservationViewModelInErrorStateUseCase, shared through a
 * lazy holder. Each get delegates to the static provide, which asks the attachment storage manager
 * and throws NullPointerException on null.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import reservation.InitializeReservationViewModelInErrorStateUseCase;

public final class ObserverFactory implements Factory<InitializeReservationViewModelInErrorStateUseCase> {
  public static ObserverFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static InitializeReservationViewModelInErrorStateUseCase provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideInitializeReservationViewModelInErrorState());
  }

  @Override
  public InitializeReservationViewModelInErrorStateUseCase get() {
    return provide();
  }

  /**
   * Initialized once, on the first getInstance call.
   */
  private static final class Holder {
    static final ObserverFactory INSTANCE = new ObserverFactory();
  }
}
