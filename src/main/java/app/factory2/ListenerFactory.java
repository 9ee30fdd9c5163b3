/*
 * Builds ReservationItemsUseCase from a GalteNo and a ReservationTemplateModelFactory. Both are
 * resolved on each get call and passed to the indoor map module through the null-checked static
 * provide. The result is the type that StrategyFactory in this package takes as its input.
 */
package app.factory2;

import app.indoormap.items.ReservationItemsUseCase;
import app.galteno.GalteNo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.template.ReservationTemplateModelFactory;

/**
 * Dagger factory for ReservationItemsUseCase, built from an GalteNo and an ReservationTemplateModelFactory.
 */
public final class ListenerFactory implements Factory<ReservationItemsUseCase> {
  /**
   * Yields the GalteNo, which is passed first to the module.
   */
  private final Provider<GalteNo> busProvider;

  /**
   * Yields the ReservationTemplateModelFactory, which is passed second.
   */
  private final Provider<ReservationTemplateModelFactory> dispatcherProvider;

  public ListenerFactory(Provider<GalteNo> busProvider,
      Provider<ReservationTemplateModelFactory> dispatcherProvider) {
    this.busProvider = busProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ListenerFactory create(Provider<GalteNo> busProvider,
      Provider<ReservationTemplateModelFactory> dispatcherProvider) {
    return new ListenerFactory(busProvider, dispatcherProvider);
  }

  public static ReservationItemsUseCase provide(GalteNo galteNo, ReservationTemplateModelFactory itemsSource) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideReservationItemsUseCase(galteNo, itemsSource));
  }

  @Override
  public ReservationItemsUseCase get() {
    return provide(busProvider.get(), dispatcherProvider.get());
  }
}
