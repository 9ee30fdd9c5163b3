/*
 * Builds a ReservationDataFactory from a ReservationDataParser, which is the type
 * DefaultStoreFactory supplies. get resolves the parser on every call and passes it to the static
 * provide, which calls the module and rejects a null result.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import injectors.reservation.ReservationDataFactory;
import reservation.parsing.ReservationDataParser;

public final class SchedulerFactory implements Factory<ReservationDataFactory> {
  private final Provider<ReservationDataParser> sourceProvider;

  public SchedulerFactory(Provider<ReservationDataParser> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SchedulerFactory create(Provider<ReservationDataParser> sourceProvider) {
    return new SchedulerFactory(sourceProvider);
  }

  /**
   * Can be called directly when a parser is already at hand; a null from the module throws
   * NullPointerException.
   */
  public static ReservationDataFactory provide(ReservationDataParser reservationDataParser) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideReservationDataFactory(reservationDataParser));
  }

  @Override
  public ReservationDataFactory get() {
    return provide(sourceProvider.get());
  }
}
