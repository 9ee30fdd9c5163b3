package app.factory2;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.indoormap.reservation.LayoutBinder;
import app.indoormap.reservation.ReservationScreenDelegate;
import app.indoormap.reservation.ScheduleRepository;
import app.parameter.ParameterPresenterFactory;
import auth.AuthProvider;
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationFragmentFactory;
import custommap.CustomMapViewFactory;
import custommap.MapEventListenerFactory;
import custommap.ParameterMapFragmentProvider;
import ew.e_2;
import ew.j;
import ew.k_2;
import injectors.reservation.ReservationDataFactory;
import injectors.reservation.ReservationScreenFactory;
import mapprovider.MapProviderResolver;
import service.AuthSource;

/**
 * Factory class for creating `ReservationScreenDelegate` instances from injected dependencies.
 */
public final class IndoorMapSessionFactory implements e_2<ReservationScreenDelegate> {
  /**
   * Field names do not describe the provided types (for example layerProvider supplies
   * MapEventListenerFactory); the constructor parameter order, not the names, fixes which provider
   * feeds which argument.
   */
  private final k_2<MapEventListenerFactory> layerProvider;
  private final k_2<CustomMapViewFactory> floorProvider;
  private final k_2<ReservationScreenFactory> zoneProvider;
  private final k_2<ReservationFragmentFactory> reservationProvider;

  private final k_2<ParameterMapFragmentProvider> dateProvider;
  private final k_2<ReservationDataFactory> sessionProvider;
  private final k_2<ParameterPresenterFactory> clockProvider;
  private final k_2<ScheduleRepository> scheduleProvider;

  private final k_2<AuthProvider> authProvider;
  private final k_2<LiveData<ThemeColors>> stateProvider;
  private final k_2<MapProviderResolver> prefsProvider;
  private final k_2<AuthSource> apiProvider;

  private final k_2<LayoutBinder> sessionStoreProvider;

  /**
   * Stores the thirteen providers without resolving them; nothing is fetched until get is called,
   * so construction cannot fail on a dependency that is not yet available.
   */
  public IndoorMapSessionFactory(
      k_2<MapEventListenerFactory> layerProvider,
      k_2<CustomMapViewFactory> floorProvider,
      k_2<ReservationScreenFactory> zoneProvider,
      k_2<ReservationFragmentFactory> reservationProvider,

      k_2<ParameterMapFragmentProvider> dateProvider,
      k_2<ReservationDataFactory> sessionProvider,
      k_2<ParameterPresenterFactory> clockProvider,
      k_2<ScheduleRepository> scheduleProvider,

      k_2<AuthProvider> authProvider,
      k_2<LiveData<ThemeColors>> stateProvider,
      k_2<MapProviderResolver> prefsProvider,
      k_2<AuthSource> apiProvider,

      k_2<LayoutBinder> sessionStoreProvider) {
    this.layerProvider = layerProvider;
    this.floorProvider = floorProvider;
    this.zoneProvider = zoneProvider;
    this.reservationProvider = reservationProvider;

    this.dateProvider = dateProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
    this.scheduleProvider = scheduleProvider;

    this.authProvider = authProvider;
    this.stateProvider = stateProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;

    this.sessionStoreProvider = sessionStoreProvider;
  }

  /** Creates an instance of `IndoorMapSessionFactory`. */
  public static IndoorMapSessionFactory create(
      k_2<MapEventListenerFactory> layerProvider,
      k_2<CustomMapViewFactory> floorProvider,
      k_2<ReservationScreenFactory> zoneProvider,
      k_2<ReservationFragmentFactory> reservationProvider,

      k_2<ParameterMapFragmentProvider> dateProvider,
      k_2<ReservationDataFactory> sessionProvider,
      k_2<ParameterPresenterFactory> clockProvider,
      k_2<ScheduleRepository> scheduleProvider,

      k_2<AuthProvider> authProvider,
      k_2<LiveData<ThemeColors>> stateProvider,
      k_2<MapProviderResolver> prefsProvider,
      k_2<AuthSource> apiProvider,

      k_2<LayoutBinder> sessionStoreProvider) {
    // Same parameter order as the constructor; adding a dependency means updating the fields,
    // constructor, this method, provideSession and get together.
    return new IndoorMapSessionFactory(layerProvider, floorProvider, zoneProvider, reservationProvider,
        dateProvider, sessionProvider, clockProvider, scheduleProvider,
        authProvider, stateProvider, prefsProvider, apiProvider,
        sessionStoreProvider);
  }

  /** Provides a `ReservationScreenDelegate` built from the given dependencies. */
  public static ReservationScreenDelegate provideSession(
      MapEventListenerFactory mapEventListenerFactory,
      CustomMapViewFactory customMapViewFactory,
      ReservationScreenFactory reservationScreenFactory,
      ReservationFragmentFactory reservationFragmentFactory,
      ParameterMapFragmentProvider parameterMapFragmentProvider,
      ReservationDataFactory reservationDataFactory,
      ParameterPresenterFactory parameterPresenterFactory,
      ScheduleRepository scheduleRepository,
      AuthProvider authProvider,
      LiveData<ThemeColors> themeColors,
      MapProviderResolver mapProviderResolver,
      AuthSource authSource,
      LayoutBinder layoutBinder) {
    // Delegates construction to the shared module instance and passes the result through j.f
    // before returning it. Argument order must match the module method's parameter order exactly;
    // several neighbours share a type family, so a swap may still compile.
    return j.f(OfflineAttachmentStorageManager.instance.provideReservationScreenDelegate(mapEventListenerFactory,
        customMapViewFactory, reservationScreenFactory, reservationFragmentFactory,
        parameterMapFragmentProvider, reservationDataFactory, parameterPresenterFactory,
        scheduleRepository, authProvider, themeColors, mapProviderResolver, authSource, layoutBinder));
  }

  @Override
  public ReservationScreenDelegate get() {
    // Each provider is asked for a fresh value on every call, in field order, so a provider that
    // builds new objects yields a new delegate graph each time. Any exception from a provider
    // propagates out of get unchanged.
    return provideSession(layerProvider.get(), floorProvider.get(), zoneProvider.get(),
        reservationProvider.get(), dateProvider.get(), sessionProvider.get(), clockProvider.get(),
        scheduleProvider.get(), authProvider.get(), stateProvider.get(),
        prefsProvider.get(), apiProvider.get(), sessionStoreProvider.get());

  }
}
