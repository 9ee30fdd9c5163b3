package app.factory2;

import app.core.EventHandler;
import app.map.reservation.ReservationContract;
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel;
import ew.e_2;
import ew.j;
import ew.k_2;
import moreactions.GetReservationsMoreActionItems;
import indoormap.performance.ReservationPerformanceTracker;
import service.AuthSource;
import service.GetCustomMapTemplateModel;
import tracking.IndoorMapEventTracker;
import usecase.HandleMoreActionSelectableItemClicked;
import usecase.InitializeReservationViewModel;
import usecase.InitializeReservationViewModelInErrorState;

/**
 * Factory class responsible for creating instances of {@link IndoorMapReservationViewModel}.
 */
public final class ReservationFactory implements e_2<IndoorMapReservationViewModel> {

  /**
   * Field names do not describe their types; the generic types determine what is injected.
   */
  private final k_2<EventHandler> networkProvider;
  private final k_2<GetReservationsMoreActionItems> keyProvider;
  private final k_2<GetCustomMapTemplateModel> requestProvider;
  private final k_2<AuthSource> authProvider;
  private final k_2<IndoorMapEventTracker> loggerProvider;
  private final k_2<ReservationPerformanceTracker> modelProvider;
  private final k_2<ReservationContract> formatProvider;
  private final k_2<InitializeReservationViewModel> useCaseProvider;
  private final k_2<InitializeReservationViewModelInErrorState> useCaseProvider2;
  private final k_2<HandleMoreActionSelectableItemClicked> useCaseProvider3;

  /**
   * Stores ten providers without resolving them.
   */
  public ReservationFactory(
      k_2<EventHandler> networkProvider,
      k_2<GetReservationsMoreActionItems> keyProvider,
      k_2<GetCustomMapTemplateModel> requestProvider,
      k_2<AuthSource> authProvider,
      k_2<IndoorMapEventTracker> loggerProvider,
      k_2<ReservationPerformanceTracker> modelProvider,
      k_2<ReservationContract> formatProvider,
      k_2<InitializeReservationViewModel> useCaseProvider,
      k_2<InitializeReservationViewModelInErrorState> useCaseProvider2,
      k_2<HandleMoreActionSelectableItemClicked> useCaseProvider3) {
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
      k_2<EventHandler> networkProvider,
      k_2<GetReservationsMoreActionItems> keyProvider,
      k_2<GetCustomMapTemplateModel> requestProvider,
      k_2<AuthSource> authProvider,
      k_2<IndoorMapEventTracker> loggerProvider,
      k_2<ReservationPerformanceTracker> modelProvider,
      k_2<ReservationContract> formatProvider,
      k_2<InitializeReservationViewModel> useCaseProvider,
      k_2<InitializeReservationViewModelInErrorState> useCaseProvider2,
      k_2<HandleMoreActionSelectableItemClicked> useCaseProvider3) {
    // Order matches the constructor; the three use-case providers have distinct types, so a swap
    // would not compile.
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
      AuthSource fetchAccessTokenUseCase,
      IndoorMapEventTracker logger,
      ReservationPerformanceTracker uncaughtErrorLogger,
      ReservationContract validator,
      InitializeReservationViewModel initializeUseCase,
      InitializeReservationViewModelInErrorState initializeErrorStateUseCase,
      HandleMoreActionSelectableItemClicked onExceptionUseCase) {
    // Ten arguments are forwarded in declared order; result passes through j.f.
    return j.f(OfflineAttachmentStorageManager.instance
        .provideIndoorMapReservationViewModel(networkClient, tokenRepository, networkDataSource,
            fetchAccessTokenUseCase, logger, uncaughtErrorLogger, validator,
            initializeUseCase, initializeErrorStateUseCase, onExceptionUseCase));
  }

  @Override
  public IndoorMapReservationViewModel get() {
    // Resolves every provider on each call, so each get can yield a new view model.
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
