package app.factory2;

import items.ReservationItemsUseCase;
import app.galteno.GalteNo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import ui.ItemsSource;

/**
 * Dagger factory for ReservationItemsUseCase, built from an GalteNo and an ItemsSource.
 */
public final class ListenerFactory implements Factory<ReservationItemsUseCase> {
  private final Provider<GalteNo> busProvider;

  private final Provider<ItemsSource> dispatcherProvider;

  public ListenerFactory(Provider<GalteNo> busProvider,
      Provider<ItemsSource> dispatcherProvider) {
    this.busProvider = busProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ListenerFactory create(Provider<GalteNo> busProvider,
      Provider<ItemsSource> dispatcherProvider) {
    return new ListenerFactory(busProvider, dispatcherProvider);
  }

  /**
   * Delegates to IndoorMapModule; the result passes through Preconditions.f.
   */
  public static ReservationItemsUseCase provide(GalteNo galteNo, ItemsSource itemsSource) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideReservationItemsUseCase(galteNo, itemsSource));
  }

  @Override
  public ReservationItemsUseCase get() {
    // Both dependencies are resolved again on every get.
    return provide(busProvider.get(), dispatcherProvider.get());
  }
}
