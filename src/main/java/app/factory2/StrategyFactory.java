/*
 * Produces CreateInitialMapInitModels from a ReservationItemsUseCase, which ListenerFactory
 * supplies. get resolves the use case on every call and the static provide passes it to the indoor
 * map module and null-checks the result.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.indoormap.items.ReservationItemsUseCase;
import custommap.CreateInitialMapInitModels;

/**
 * Dagger factory for CreateInitialMapInitModels, built on ReservationItemsUseCase.
 */
public final class StrategyFactory implements Factory<CreateInitialMapInitModels> {
  /**
   * Yields the ReservationItemsUseCase despite its field name.
   */
  private final Provider<ReservationItemsUseCase> listenerProvider;

  public StrategyFactory(Provider<ReservationItemsUseCase> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  public static StrategyFactory create(Provider<ReservationItemsUseCase> listenerProvider) {
    return new StrategyFactory(listenerProvider);
  }

  /**
   * Calls provideConvertLegacyModelUseCase, whose return type is CreateInitialMapInitModels.
   */
  public static CreateInitialMapInitModels provide(ReservationItemsUseCase reservationItemsUseCase) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideConvertLegacyModelUseCase(reservationItemsUseCase));
  }

  @Override
  public CreateInitialMapInitModels get() {
    return provide(listenerProvider.get());
  }
}
