package app.factory2;

import aggregate.ServiceAggregate;
import app.core.EventHandler;
import app.indoormap.location.IndoorLocationManager;
import indoormap.image.IndoorMapAssetLoader;
import app.indoormap.fentelin.DeviceInfo;
import app.fentelin.FentelinLocationFocusUseCase;
import appcontext.AppContext;
import assets.IndoorMapThemedAssetProvider;
import indoormap.controller.MapAvailabilityProvider;
import dispatch.DispatcherSource;
import indoor.location.IndoorLocationProvider;
import reservation.parsing.ReservationDataParser;
import service.Serializer;
import indoormap.style.StyleMapper;
import indoormap.style.ValueResolver;
import ew.e_2;
import ew.j;
import ew.k_2;

/**
 * Builds a ServiceAggregate from fourteen providers; most field names do not reflect their types,
 * so rely on the generic types.
 */
public final class ServiceAggregateFactory implements e_2<ServiceAggregate> {
  private final k_2<AppContext> contextProvider;
  private final k_2<ValueResolver> tokenSourceProvider;
  private final k_2<StyleMapper> handlerProvider;
  private final k_2<IndoorMapThemedAssetProvider> logProvider;

  private final k_2<IndoorMapAssetLoader> cacheProvider;

  private final k_2<EventHandler> networkProvider;

  private final k_2<DispatcherSource> dispatcherProvider;
  private final k_2<ReservationDataParser> bufferProvider;
  private final k_2<DeviceInfo> deviceInfoProvider;

  private final k_2<IndoorLocationManager> dbProvider;

  private final k_2<IndoorLocationProvider> authProvider;

  private final k_2<Serializer> serializerProvider;
  private final k_2<FentelinLocationFocusUseCase> validatorProvider;
  private final k_2<MapAvailabilityProvider> mapperProvider;

  /**
   * Stores providers only; any provider that throws does so later, inside get.
   */
  public ServiceAggregateFactory(
      k_2<AppContext> contextProvider,
      k_2<ValueResolver> tokenSourceProvider,
      k_2<StyleMapper> handlerProvider,
      k_2<IndoorMapThemedAssetProvider> logProvider,

      k_2<IndoorMapAssetLoader> cacheProvider,

      k_2<EventHandler> networkProvider,
      k_2<DispatcherSource> dispatcherProvider,
      k_2<ReservationDataParser> bufferProvider,

      k_2<DeviceInfo> deviceInfoProvider,
      k_2<IndoorLocationManager> dbProvider,
      k_2<IndoorLocationProvider> authProvider,

      k_2<Serializer> serializerProvider,
      k_2<FentelinLocationFocusUseCase> validatorProvider,
      k_2<MapAvailabilityProvider> mapperProvider) {
    this.contextProvider = contextProvider;
    this.tokenSourceProvider = tokenSourceProvider;
    this.handlerProvider = handlerProvider;
    this.logProvider = logProvider;

    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.dispatcherProvider = dispatcherProvider;

    this.bufferProvider = bufferProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.dbProvider = dbProvider;

    this.authProvider = authProvider;
    this.serializerProvider = serializerProvider;
    this.validatorProvider = validatorProvider;

    this.mapperProvider = mapperProvider;
  }

  /**
   * Argument order matches the constructor exactly; a mismatch between same-typed generics would
   * still compile only if types coincide, which none here do.
   */
  public static ServiceAggregateFactory create(
      k_2<AppContext> contextProvider,
      k_2<ValueResolver> tokenSourceProvider,
      k_2<StyleMapper> handlerProvider,
      k_2<IndoorMapThemedAssetProvider> logProvider,

      k_2<IndoorMapAssetLoader> cacheProvider,

      k_2<EventHandler> networkProvider,
      k_2<DispatcherSource> dispatcherProvider,
      k_2<ReservationDataParser> bufferProvider,

      k_2<DeviceInfo> deviceInfoProvider,
      k_2<IndoorLocationManager> dbProvider,
      k_2<IndoorLocationProvider> authProvider,

      k_2<Serializer> serializerProvider,
      k_2<FentelinLocationFocusUseCase> validatorProvider,
      k_2<MapAvailabilityProvider> mapperProvider) {
    return new ServiceAggregateFactory(
        contextProvider,
        tokenSourceProvider,
        handlerProvider,
        logProvider,

        cacheProvider,

        networkProvider,
        dispatcherProvider,
        bufferProvider,

        deviceInfoProvider,
        dbProvider,
        authProvider,

        serializerProvider,
        validatorProvider,
        mapperProvider);
  }

  /**
   * Parameter names differ from field names and types; the module call depends on position, not
   * name.
   */
  public static ServiceAggregate provideServiceAggregate(
      AppContext appContext,
      ValueResolver valueResolver,
      StyleMapper styleMapper,
      IndoorMapThemedAssetProvider indoorMapThemedAssetProvider,

      IndoorMapAssetLoader indoorMapAssetLoader,

      EventHandler indoormapNetworkDataSourceImp,
      DispatcherSource dispatchers,
      ReservationDataParser json,

      DeviceInfo deviceInfo,
      IndoorLocationManager searchHistoryDatabase,
      IndoorLocationProvider authenticationManagerImp,

      Serializer jsonParserImp,
      FentelinLocationFocusUseCase searchInputValidatorImp,
      MapAvailabilityProvider searchResponseMapperImp) {
    // Delegates to IndoorMapModule and passes the result through j.f.
    return j.f(
    IndoorMapModule.instance
        .provideServiceAggregate(appContext, valueResolver, styleMapper, indoorMapThemedAssetProvider,
            indoorMapAssetLoader, indoormapNetworkDataSourceImp, dispatchers, json,
            deviceInfo, searchHistoryDatabase, authenticationManagerImp,
            jsonParserImp, searchInputValidatorImp, searchResponseMapperImp));
  }

  @Override
  public ServiceAggregate get() {
    // All fourteen providers are resolved in declaration order on every call; any side effects of
    // those providers occur in that order.
    return provideServiceAggregate(
        contextProvider.get(),
        tokenSourceProvider.get(),
        handlerProvider.get(),
        logProvider.get(),

        cacheProvider.get(),
        networkProvider.get(),
        dispatcherProvider.get(),

        bufferProvider.get(),
        deviceInfoProvider.get(),
        dbProvider.get(),

        authProvider.get(),
        serializerProvider.get(),
        validatorProvider.get(),

        mapperProvider.get());
  }
}
