/*
 * Hands out ReservationDataParser through one shared factory held in a lazily initialized nested
 * class. Each get still asks the module for a parser and null-checks it.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import reservation.parsing.ReservationDataParser;

public final class DefaultStoreFactory implements Factory<ReservationDataParser> {
  public static DefaultStoreFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static ReservationDataParser provide() {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideReservationDataParser());
  }

  @Override
  public ReservationDataParser get() {
    return provide();
  }

  /**
   * The JVM initializes this class on first use in getInstance and creates the single factory at
   * that point.
   */
  private static final class Holder {
    static final DefaultStoreFactory INSTANCE = new DefaultStoreFactory();
  }
}
