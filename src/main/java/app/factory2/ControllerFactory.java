/*
 * Creates InitializeFentelinViewModelUseCase by resolving a ServiceAggregate and an
 * IndoorMapEventTracker2. Both are passed, in that order, to the attachment storage manager's
 * provide method. The static provide holds the null check, so generated code can call it with
 * values it already has.
 */
package app.factory2;

import app.fentelin.InitializeFentelinViewModelUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import indoormap.controller.ServiceAggregate;
import tracking.IndoorMapEventTracker2;

/**
 * Dagger factory for InitializeFentelinViewModelUseCase, built from a ServiceAggregate and an
 * event tracker.
 */
public final class ControllerFactory implements Factory<InitializeFentelinViewModelUseCase> {
  /**
   * Yields the ServiceAggregate despite its field name; it is resolved once per get call.
   */
  private final Provider<ServiceAggregate> modelProvider;

  /**
   * Yields the event tracker, not a file. It is resolved after the aggregate because arguments are
   * evaluated left to right.
   */
  private final Provider<IndoorMapEventTracker2> fileProvider;

  public ControllerFactory(Provider<ServiceAggregate> modelProvider,
      Provider<IndoorMapEventTracker2> fileProvider) {
    this.modelProvider = modelProvider;
    this.fileProvider = fileProvider;
  }

  public static ControllerFactory create(Provider<ServiceAggregate> modelProvider,
      Provider<IndoorMapEventTracker2> fileProvider) {
    return new ControllerFactory(modelProvider, fileProvider);
  }

  public static InitializeFentelinViewModelUseCase provide(ServiceAggregate serviceAggregate,
      IndoorMapEventTracker2 indoorMapEventTracker2) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideInitializeFentelinViewModelUseCase(serviceAggregate, indoorMapEventTracker2));
  }

  @Override
  public InitializeFentelinViewModelUseCase get() {
    return provide(modelProvider.get(), fileProvider.get());
  }
}
