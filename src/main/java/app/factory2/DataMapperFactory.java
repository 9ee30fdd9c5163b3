package app.factory2;

import app.core.EventHandler;
import app.fentelin.StartLocationUseCase;
import ew.e_2;
import ew.j;
import ew.k_2;
import service.RequestBuilder;

/**
 * Factory class for creating `StartLocationUseCase` instances from an {@link EventHandler} and a
 * {@link RequestBuilder}.
 */
public final class DataMapperFactory implements e_2<StartLocationUseCase> {
  /**
   * Supplies an EventHandler despite the field name.
   */
  private final k_2<EventHandler> networkProvider;
  private final k_2<RequestBuilder> requestProvider;

  public DataMapperFactory(
      k_2<EventHandler> networkProvider, k_2<RequestBuilder> requestProvider) {
    this.networkProvider = networkProvider;
    this.requestProvider = requestProvider;
  }

  /** Creates an instance of `DataMapperFactory`. */
  public static DataMapperFactory create(
      k_2<EventHandler> networkProvider, k_2<RequestBuilder> requestProvider) {
    // Argument order matches the constructor.
    return new DataMapperFactory(networkProvider, requestProvider);
  }

  /**
   * Provides an instance of `StartLocationUseCase`.
   *
   * @return An instance of `StartLocationUseCase`.
   */
  public static StartLocationUseCase provideDataMapper(
      EventHandler networkClient, RequestBuilder requestCreator) {
    // Both arguments go to the module in order; result passes through j.f.
    return j.f(
    OfflineAttachmentStorageManager.instance.provideStartLocationUseCase(networkClient, requestCreator));
  }

  @Override
  public StartLocationUseCase get() {
    // Resolves both providers on every call.
    return provideDataMapper(networkProvider.get(), requestProvider.get());
  }
}
