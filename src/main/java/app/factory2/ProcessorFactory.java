/*
 * Assembles HandleFentelinMoreActionSelectableItemClickedUseCase from two mappers, a direction
 * mode mapper and a simulated paths repository. get resolves all four providers left to right and
 * passes them to the attachment storage manager through the static provide. That method throws
 * NullPointerException on a null result. Nothing is cached, so each get call repeats the whole
 * resolution. BindingFactory and RepositoryBinderFactory in this package produce the
 * MapLegendMapper and MapAttributionsMapper types taken first and second.
 */
package app.factory2;

import app.indoormap.ui.DirectionModeMapper;
import app.indoormap.ui.MapAttributionsMapper;
import app.indoormap.ui.MapLegendMapper;
import app.fentelin.HandleFentelinMoreActionSelectableItemClickedUseCase;
import app.fentelin.SimulatedPathsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for the fentelin more-action click use case. Field names do not follow their
 * types; what matters is the order legend, attributions, direction mode, simulated paths.
 */
public final class ProcessorFactory implements Factory<HandleFentelinMoreActionSelectableItemClickedUseCase> {
  private final Provider<MapLegendMapper> inputProvider;

  private final Provider<MapAttributionsMapper> settingsProvider;

  private final Provider<DirectionModeMapper> configProvider;

  private final Provider<SimulatedPathsRepository> handlerProvider;

  /**
   * Each provider is stored as given and none is resolved until get runs, so building this factory
   * does not build any dependency.
   */
  public ProcessorFactory(Provider<MapLegendMapper> inputProvider,
      Provider<MapAttributionsMapper> settingsProvider,
      Provider<DirectionModeMapper> configProvider,
      Provider<SimulatedPathsRepository> handlerProvider) {
    this.inputProvider = inputProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ProcessorFactory create(Provider<MapLegendMapper> inputProvider,
      Provider<MapAttributionsMapper> settingsProvider,
      Provider<DirectionModeMapper> configProvider,
      Provider<SimulatedPathsRepository> handlerProvider) {
    return new ProcessorFactory(inputProvider, settingsProvider, configProvider, handlerProvider);
  }

  public static HandleFentelinMoreActionSelectableItemClickedUseCase provide(
      MapLegendMapper mapLegendMapper, MapAttributionsMapper mapAttributionsMapper,
      DirectionModeMapper directionModeMapper, SimulatedPathsRepository simulatedPathsRepository) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideHandleFentelinMoreActionSelectableItemClickedUseCase(mapLegendMapper, mapAttributionsMapper, directionModeMapper, simulatedPathsRepository));
  }

  @Override
  public HandleFentelinMoreActionSelectableItemClickedUseCase get() {
    // If any provider fails, the module is never reached and the providers after it in the list
    // are not resolved.
    return provide(inputProvider.get(), settingsProvider.get(), configProvider.get(), handlerProvider.get());
  }
}
