package app.factory2;

import app.editstart.LorraVelMoreActionUseCase;
import app.indoormap.ui.MapAttributionsMapper;
import app.indoormap.ui.MapLegendMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for generating instances of {@link LorraVelMoreActionUseCase}.
 */
public final class ListMapperFactory implements Factory<LorraVelMoreActionUseCase> {

  /**
   * Field names (list, pager) do not match the mapper types; the generic types decide what is
   * injected.
   */
  private final Provider<MapLegendMapper> listProvider;
  private final Provider<MapAttributionsMapper> pagerProvider;

  public ListMapperFactory(
      Provider<MapLegendMapper> listProvider, Provider<MapAttributionsMapper> pagerProvider) {
    this.listProvider = listProvider;
    this.pagerProvider = pagerProvider;
  }

  /** Creates an instance of {@link ListMapperFactory}. */
  public static ListMapperFactory create(
      Provider<MapLegendMapper> listProvider, Provider<MapAttributionsMapper> pagerProvider) {
    // Argument order matches the constructor: legend mapper first, then attributions mapper.
    return new ListMapperFactory(listProvider, pagerProvider);
  }

  /**
   * Provides an instance of {@link LorraVelMoreActionUseCase} with the given dependencies.
   *
   * @param listMapper An instance of {@link MapLegendMapper}.
   * @param pagerMapper An instance of {@link MapAttributionsMapper}.
   * @return A new instance of {@link LorraVelMoreActionUseCase}.
   */
  public static LorraVelMoreActionUseCase provideListMapper(
      MapLegendMapper listMapper, MapAttributionsMapper pagerMapper) {
    // Legend mapper then attributions mapper are forwarded to the module; the result passes
    // through j.f.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideLorraVelMoreActionUseCase(listMapper, pagerMapper));
  }

  @Override
  public LorraVelMoreActionUseCase get() {
    // Resolves both mappers on each call.
    return provideListMapper(listProvider.get(), pagerProvider.get());
  }
}
