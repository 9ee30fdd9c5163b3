package app.factory2;

import app.core.EventHandler;
import app.fentelin.StartLocationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mapper.RequestBuilder;

/**
 * Factory class for creating `StartLocationUseCase` instances from an {@link EventHandler} and a
 * {@link RequestBuilder}.
 */
public final class DataMapperFactory implements Factory<StartLocationUseCase> {
  /**
   * Supplies an EventHandler despite the field name.
   */
  private final Provider<EventHandler> networkProvider;
  private final Provider<RequestBuilder> requestProvider;

  public DataMapperFactory(
      Provider<EventHandler> networkProvider, Provider<RequestBuilder> requestProvider) {
    this.networkProvider = networkProvider;
    this.requestProvider = requestProvider;
  }

  /** Creates an instance of `DataMapperFactory`. */
  public static DataMapperFactory create(
      Provider<EventHandler> networkProvider, Provider<RequestBuilder> requestProvider) {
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
    return Preconditions.checkNotNullFromProvides(
    OfflineAttachmentStorageManager.instance.provideStartLocationUseCase(networkClient, requestCreator));
  }

  @Override
  public StartLocationUseCase get() {
    // Resolves both providers on every call.
    return provideDataMapper(networkProvider.get(), requestProvider.get());
  }
}
