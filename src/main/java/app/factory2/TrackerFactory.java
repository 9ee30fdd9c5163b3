/*
 * Shared factory with no inputs for InitializeReservationViewModelUseCase. Each get delegates to
 * the static provide, which asks the attachment storage manager and throws NullPointerException on
 * null.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import reservation.InitializeReservationViewModelUseCase;

public final class TrackerFactory implements Factory<InitializeReservationViewModelUseCase> {
  public static TrackerFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static InitializeReservationViewModelUseCase provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideInitializeReservationViewModel());
  }

  @Override
  public InitializeReservationViewModelUseCase get() {
    return provide();
  }

  /**
   * The JVM builds this single instance on the first getInstance call.
   */
  private static final class Holder {
    static final TrackerFactory INSTANCE = new TrackerFactory();
  }
}
