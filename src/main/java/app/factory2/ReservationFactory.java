/*
 * Creates an IndoorMapReservationViewModel from ten dependencies. They are an EventHandler, a
 * more-actions item source, a custom map template model source, an initial map model creator, an
 * event tracker, a performance tracker, a ReservationContract, and three use cases:
 * initialization, initialization in an error state, and more-action item clicks. The constructor
 * and create store the ten providers. get() reads each provider once, in field order, and sends
 * the values through provideReservation to provideIndoorMapReservationViewModel on
 * OfflineAttachmentStorageManager.instance. The factory caches nothing, so whether two get() calls
 * share a view model depends on the module and the providers.
 */
package app.factory2;

import app.core.EventHandler;
import app.map.reservation.ReservationContract;
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import moreactions.GetReservationsMoreActionItems;
import indoormap.performance.ReservationPerformanceTracker;
import custommap.CreateInitialMapInitModels;
import custommap.GetCustomMapTemplateModel;
import tracking.IndoorMapEventTracker;
import reservation.HandleReservationMoreActionSelectableItemClickedUseCase;
import reservation.InitializeReservationViewModelUseCase;
import reservation.InitializeReservationViewModelInErrorStateUseCase;

/**
 * Factory class responsible for creating instances of {@link IndoorMapReservationViewModel}.
 */
public final class ReservationFactory implements Factory<IndoorMapReservationViewModel> {

  /**
   * Field names do not follow the types they hold. keyProvider holds a
   * GetReservationsMoreActionItems, requestProvider a GetCustomMapTemplateModel, authProvider a
   * CreateInitialMapInitModels, modelProvider a ReservationPerformanceTracker and formatProvider a
   * ReservationContract.
   */
  private final Provider<EventHandler> networkProvider;
  private final Provider<GetReservationsMoreActionItems> keyProvider;
  private final Provider<GetCustomMapTemplateModel> requestProvider;
  private final Provider<CreateInitialMapInitModels> authProvider;
  private final Provider<IndoorMapEventTracker> loggerProvider;
  private final Provider<ReservationPerformanceTracker> modelProvider;
  private final Provider<ReservationContract> formatProvider;
  private final Provider<InitializeReservationViewModelUseCase> useCaseProvider;
  /**
   * useCaseProvider2 supplies the error-state initializer and useCaseProvider3 the more-action
   * click handler. Their positions, ninth and tenth after useCaseProvider in eighth, line up with
   * the last three parameters of provideReservation.
   */
  private final Provider<InitializeReservationViewModelInErrorStateUseCase> useCaseProvider2;
  private final Provider<HandleReservationMoreActionSelectableItemClickedUseCase> useCaseProvider3;

  /**
   * Nothing is resolved during construction; each provider is called only in get().
   */
  public ReservationFactory(
      Provider<EventHandler> networkProvider,
      Provider<GetReservationsMoreActionItems> keyProvider,
      Provider<GetCustomMapTemplateModel> requestProvider,
      Provider<CreateInitialMapInitModels> authProvider,
      Provider<IndoorMapEventTracker> loggerProvider,
      Provider<ReservationPerformanceTracker> modelProvider,
      Provider<ReservationContract> formatProvider,
      Provider<InitializeReservationViewModelUseCase> useCaseProvider,
      Provider<InitializeReservationViewModelInErrorStateUseCase> useCaseProvider2,
      Provider<HandleReservationMoreActionSelectableItemClickedUseCase> useCaseProvider3) {
    this.networkProvider = networkProvider;
    this.keyProvider = keyProvider;
    this.requestProvider = requestProvider;
    this.authProvider = authProvider;
    this.loggerProvider = loggerProvider;
    this.modelProvider = modelProvider;
    this.formatProvider = formatProvider;
    this.useCaseProvider = useCaseProvider;
    this.useCaseProvider2 = useCaseProvider2;
    this.useCaseProvider3 = useCaseProvider3;
  }

  /** Creates an instance of {@link ReservationFactory}. */
  public static ReservationFactory create(
      Provider<EventHandler> networkProvider,
      Provider<GetReservationsMoreActionItems> keyProvider,
      Provider<GetCustomMapTemplateModel> requestProvider,
      Provider<CreateInitialMapInitModels> authProvider,
      Provider<IndoorMapEventTracker> loggerProvider,
      Provider<ReservationPerformanceTracker> modelProvider,
      Provider<ReservationContract> formatProvider,
      Provider<InitializeReservationViewModelUseCase> useCaseProvider,
      Provider<InitializeReservationViewModelInErrorStateUseCase> useCaseProvider2,
      Provider<HandleReservationMoreActionSelectableItemClickedUseCase> useCaseProvider3) {
    // create is a plain static alias for the constructor.
    return new ReservationFactory(
        networkProvider,
        keyProvider,
        requestProvider,
        authProvider,
        loggerProvider,
        modelProvider,
        formatProvider,
        useCaseProvider,
        useCaseProvider2,
        useCaseProvider3);
  }

  /**
   * Provides an instance of {@link IndoorMapReservationViewModel}.
   *
   * @return A new instance of {@link IndoorMapReservationViewModel}.
   */
  public static IndoorMapReservationViewModel provideReservation(
      EventHandler networkClient,
      GetReservationsMoreActionItems tokenRepository,
      GetCustomMapTemplateModel networkDataSource,
      CreateInitialMapInitModels fetchAccessTokenUseCase,
      IndoorMapEventTracker logger,
      ReservationPerformanceTracker uncaughtErrorLogger,
      ReservationContract validator,
      InitializeReservationViewModelUseCase initializeUseCase,
      InitializeReservationViewModelInErrorStateUseCase initializeErrorStateUseCase,
      HandleReservationMoreActionSelectableItemClickedUseCase onExceptionUseCase) {
    // All ten arguments are forwarded in the order received. A null view model from the module
    // makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance
        .provideIndoorMapReservationViewModel(networkClient, tokenRepository, networkDataSource,
            fetchAccessTokenUseCase, logger, uncaughtErrorLogger, validator,
            initializeUseCase, initializeErrorStateUseCase, onExceptionUseCase));
  }

  @Override
  public IndoorMapReservationViewModel get() {
    // Providers are asked left to right, networkProvider first and useCaseProvider3 last. An
    // exception from any one of them skips the remaining providers and the module call.
    return provideReservation(
        networkProvider.get(),
        keyProvider.get(),
        requestProvider.get(),
        authProvider.get(),
        loggerProvider.get(),
        modelProvider.get(),
        formatProvider.get(),
        useCaseProvider.get(),
        useCaseProvider2.get(),
        useCaseProvider3.get());
  }
}
