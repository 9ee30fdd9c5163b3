/*
 * Dagger factory for the reservation more-action click use case, built from a map legend mapper
 * and a map attributions mapper. get() resolves both providers on each call and passes them to the
 * static provide(). provide() delegates to OfflineAttachmentStorageManager.instance and rejects a
 * null result.
 */
package app.factory2;

import app.indoormap.ui.MapAttributionsMapper;
import app.indoormap.ui.MapLegendMapper;
import reservation.HandleReservationMoreActionSelectableItemClickedUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HandleMoreActionSelectableItemClickedFactory
    implements Factory<HandleReservationMoreActionSelectableItemClickedUseCase> {
  private final Provider<MapLegendMapper> legendMapperProvider;

  private final Provider<MapAttributionsMapper> attributionsMapperProvider;

  public HandleMoreActionSelectableItemClickedFactory(Provider<MapLegendMapper> legendMapperProvider,
      Provider<MapAttributionsMapper> attributionsMapperProvider) {
    this.legendMapperProvider = legendMapperProvider;
    this.attributionsMapperProvider = attributionsMapperProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static HandleMoreActionSelectableItemClickedFactory create(Provider<MapLegendMapper> legendMapperProvider,
      Provider<MapAttributionsMapper> attributionsMapperProvider) {
    return new HandleMoreActionSelectableItemClickedFactory(legendMapperProvider, attributionsMapperProvider);
  }

  /**
   * Can be called directly with resolved mappers. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static HandleReservationMoreActionSelectableItemClickedUseCase provide(MapLegendMapper legendMapper,
      MapAttributionsMapper attributionsMapper) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance
        .provideHandleMoreActionSelectableItemClicked(legendMapper, attributionsMapper));
  }

  @Override
  public HandleReservationMoreActionSelectableItemClickedUseCase get() {
    // Both mappers are fetched fresh on every call, in declaration order: legend first, then
    // attributions.
    return provide(legendMapperProvider.get(), attributionsMapperProvider.get());
  }
}
