/*
 * Builds a ReservationScreenDelegate from thirteen dependencies. They include factories for map
 * views, map event listeners, reservation screens and fragments, along with auth sources, a theme
 * LiveData and a map provider resolver. The constructor and create store the thirteen providers
 * without calling them. get() reads each provider once, in declaration order, and forwards the
 * values through the static provideSession to provideReservationScreenDelegate on
 * OfflineAttachmentStorageManager.instance. Several input types are the outputs of other factories
 * in this package: ReservationScreenFactory from DocumentViewModelFactory,
 * ParameterMapFragmentProvider from ApiClientFactory, ReservationFragmentFactory from
 * ReservationPresenterFactory and ParameterPresenterFactory from ClockFactory2.
 */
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import injectors.reservation.ReservationDataFactory;
import injectors.reservation.ReservationScreenFactory;
import mapprovider.MapProviderResolver;
import service.AuthSource;

/**
 * Factory class for creating `ReservationScreenDelegate` instances from injected dependencies.
 */
public final class IndoorMapSessionFactory implements Factory<ReservationScreenDelegate> {
  /**
   * Field names do not follow the types they hold. For example, layerProvider holds a
   * MapEventListenerFactory, dateProvider a ParameterMapFragmentProvider and prefsProvider a
   * MapProviderResolver, so go by the type when wiring.
   */
  private final Provider<MapEventListenerFactory> layerProvider;
  private final Provider<CustomMapViewFactory> floorProvider;
  private final Provider<ReservationScreenFactory> zoneProvider;
  private final Provider<ReservationFragmentFactory> reservationProvider;

  private final Provider<ParameterMapFragmentProvider> dateProvider;
  private final Provider<ReservationDataFactory> sessionProvider;
  private final Provider<ParameterPresenterFactory> clockProvider;
  private final Provider<ScheduleRepository> scheduleProvider;

  /**
   * authProvider (an AuthProvider) and apiProvider (an AuthSource) are distinct types. Both are
   * passed through unchanged, in the ninth and twelfth argument slots.
   */
  private final Provider<AuthProvider> authProvider;
  /**
   * stateProvider yields the LiveData object itself, which is passed on as themeColors without its
   * current value being read.
   */
  private final Provider<LiveData<ThemeColors>> stateProvider;
  private final Provider<MapProviderResolver> prefsProvider;
  private final Provider<AuthSource> apiProvider;

  private final Provider<LayoutBinder> sessionStoreProvider;

  public IndoorMapSessionFactory(
      Provider<MapEventListenerFactory> layerProvider,
      Provider<CustomMapViewFactory> floorProvider,
      Provider<ReservationScreenFactory> zoneProvider,
      Provider<ReservationFragmentFactory> reservationProvider,

      Provider<ParameterMapFragmentProvider> dateProvider,
      Provider<ReservationDataFactory> sessionProvider,
      Provider<ParameterPresenterFactory> clockProvider,
      Provider<ScheduleRepository> scheduleProvider,

      Provider<AuthProvider> authProvider,
      Provider<LiveData<ThemeColors>> stateProvider,
      Provider<MapProviderResolver> prefsProvider,
      Provider<AuthSource> apiProvider,

      Provider<LayoutBinder> sessionStoreProvider) {
    // These lines only assign fields; each provider is called later, in get().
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
      Provider<MapEventListenerFactory> layerProvider,
      Provider<CustomMapViewFactory> floorProvider,
      Provider<ReservationScreenFactory> zoneProvider,
      Provider<ReservationFragmentFactory> reservationProvider,

      Provider<ParameterMapFragmentProvider> dateProvider,
      Provider<ReservationDataFactory> sessionProvider,
      Provider<ParameterPresenterFactory> clockProvider,
      Provider<ScheduleRepository> scheduleProvider,

      Provider<AuthProvider> authProvider,
      Provider<LiveData<ThemeColors>> stateProvider,
      Provider<MapProviderResolver> prefsProvider,
      Provider<AuthSource> apiProvider,

      Provider<LayoutBinder> sessionStoreProvider) {
    // create forwards to the constructor with the providers in unchanged order.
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
    // The arguments keep provideSession's parameter order. checkNotNullFromProvides turns a null
    // delegate from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideReservationScreenDelegate(mapEventListenerFactory,
        customMapViewFactory, reservationScreenFactory, reservationFragmentFactory,
        parameterMapFragmentProvider, reservationDataFactory, parameterPresenterFactory,
        scheduleRepository, authProvider, themeColors, mapProviderResolver, authSource, layoutBinder));
  }

  @Override
  public ReservationScreenDelegate get() {
    // The thirteen providers are queried left to right, layerProvider first and
    // sessionStoreProvider last, each once per get(). The factory caches no delegate, so two get()
    // calls make two module calls.
    return provideSession(layerProvider.get(), floorProvider.get(), zoneProvider.get(),
        reservationProvider.get(), dateProvider.get(), sessionProvider.get(), clockProvider.get(),
        scheduleProvider.get(), authProvider.get(), stateProvider.get(),
        prefsProvider.get(), apiProvider.get(), sessionStoreProvider.get());

  }
}
