package app.factory2;

import indoormap.controller.ServiceAggregate;
import mapview.MapViewProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import reservation.CreateReservationsMapControllerUseCase;

/**
 * Factory class responsible for creating instances of {@link UseCaseSource}.
 */
public final class UseCaseFactory implements Factory<CreateReservationsMapControllerUseCase> {

  /**
   * Providers are resolved only in get, not at construction.
   */
  private final Provider<MapViewProvider> encoderProvider;
  private final Provider<ServiceAggregate> serviceProvider;

  public UseCaseFactory(
      Provider<MapViewProvider> encoderProvider, Provider<ServiceAggregate> serviceProvider) {
    this.encoderProvider = encoderProvider;
    this.serviceProvider = serviceProvider;
  }

  /** Creates an instance of {@link UseCaseFactory}. */
  public static UseCaseFactory create(
      Provider<MapViewProvider> encoderProvider, Provider<ServiceAggregate> serviceProvider) {
    return new UseCaseFactory(encoderProvider, serviceProvider);
  }

  /**
   * Provides an instance of {@link UseCaseSource}.
   *
   * @param encoder The {@link EncoderSource} instance.
   * @param apis The {@link ServiceAggregate} instance.
   * @return A new {@link UseCaseSource} instance.
   */
  public static CreateReservationsMapControllerUseCase provideUseCase(MapViewProvider encoder, ServiceAggregate apis) {
    // Encoder and aggregate are forwarded in that order; the result passes through j.f.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideUseCaseSource(encoder, apis));
  }

  @Override
  public CreateReservationsMapControllerUseCase get() {
    // Each get resolves a ServiceAggregate, which in turn may rebuild its fourteen dependencies if
    // unscoped.
    return provideUseCase(encoderProvider.get(), serviceProvider.get());
  }
}
