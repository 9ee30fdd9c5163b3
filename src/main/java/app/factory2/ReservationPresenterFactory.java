/*
 * Returns a ReservationFragmentFactory taken from the no-argument
 * provideReservationFragmentFactory on OfflineAttachmentStorageManager.instance, with
 * checkNotNullFromProvides throwing if the result is null.
 */
package app.factory2;

import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationFragmentFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
/**
 * Factory class for creating `ReservationFragmentFactory` instances.
 */
public final class ReservationPresenterFactory implements Factory<ReservationFragmentFactory> {
  /**
   * The JVM initializes this holder class once, on the first getInstance call, so every caller
   * shares the single factory instance, which holds no state.
   */
  private static final class SingletonHolder {
    static final ReservationPresenterFactory instance = new ReservationPresenterFactory();
  }

  public static ReservationPresenterFactory getInstance() {
    return ReservationPresenterFactory.SingletonHolder.instance;
  }

  public static ReservationFragmentFactory provideReservationPresenter() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideReservationFragmentFactory());
  }

  @Override
  public ReservationFragmentFactory get() {
    return provideReservationPresenter();
  }
}
