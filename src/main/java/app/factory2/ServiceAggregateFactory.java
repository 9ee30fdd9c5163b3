/*
 * Builds a ServiceAggregate from fourteen dependencies covering app context, style and theme
 * resolution, asset loading, event handling, dispatchers, reservation parsing, device properties,
 * indoor location and map availability. Unlike most factories in this package, it delegates to
 * provideIndoorMapPresenter on IndoorMapModule.INSTANCE rather than to
 * OfflineAttachmentStorageManager.instance. The constructor and create only record the providers.
 * get() resolves each provider once, in declaration order, and passes the values through the
 * static provideServiceAggregate. FentelinPropertiesState is the type DeviceInfoFactory produces,
 * and UseCaseFactory takes a ServiceAggregate provider.
 */
package app.factory2;

import indoormap.controller.ServiceAggregate;
import app.core.EventHandler;
import app.indoormap.location.IndoorLocationManager;
import indoormap.image.IndoorMapAssetLoader;
import app.indoormap.fentelin.FentelinPropertiesState;
import app.fentelin.FentelinLocationFocusUseCase;
import app.indoormap.items.AppContext;
import app.indoormap.theme.IndoorMapThemedAssetProvider;
import indoormap.controller.MapAvailabilityProvider;
import ri.DispatcherSource;
import indoor.location.IndoorLocationProvider;
import reservation.parsing.ReservationDataParser;
import app.indoormap.usecase.Serializer;
import indoormap.style.StyleMapper;
import indoormap.style.ValueResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceAggregateFactory implements Factory<ServiceAggregate> {
  /**
   * Field names do not follow the types they hold. tokenSourceProvider holds a ValueResolver,
   * handlerProvider a StyleMapper, bufferProvider a ReservationDataParser, dbProvider an
   * IndoorLocationManager, authProvider an IndoorLocationProvider, validatorProvider a
   * FentelinLocationFocusUseCase and mapperProvider a MapAvailabilityProvider.
   */
  private final Provider<AppContext> contextProvider;
  private final Provider<ValueResolver> tokenSourceProvider;
  private final Provider<StyleMapper> handlerProvider;
  private final Provider<IndoorMapThemedAssetProvider> logProvider;

  private final Provider<IndoorMapAssetLoader> cacheProvider;

  private final Provider<EventHandler> networkProvider;

  /**
   * dispatcherProvider supplies a DispatcherSource, which is passed on as the seventh argument,
   * dispatchers.
   */
  private final Provider<DispatcherSource> dispatcherProvider;
  private final Provider<ReservationDataParser> bufferProvider;
  private final Provider<FentelinPropertiesState> deviceInfoProvider;

  private final Provider<IndoorLocationManager> dbProvider;

  private final Provider<IndoorLocationProvider> authProvider;

  private final Provider<Serializer> serializerProvider;
  private final Provider<FentelinLocationFocusUseCase> validatorProvider;
  private final Provider<MapAvailabilityProvider> mapperProvider;

  /**
   * The constructor only assigns fields; no provider is called until get().
   */
  public ServiceAggregateFactory(
      Provider<AppContext> contextProvider,
      Provider<ValueResolver> tokenSourceProvider,
      Provider<StyleMapper> handlerProvider,
      Provider<IndoorMapThemedAssetProvider> logProvider,

      Provider<IndoorMapAssetLoader> cacheProvider,

      Provider<EventHandler> networkProvider,
      Provider<DispatcherSource> dispatcherProvider,
      Provider<ReservationDataParser> bufferProvider,

      Provider<FentelinPropertiesState> deviceInfoProvider,
      Provider<IndoorLocationManager> dbProvider,
      Provider<IndoorLocationProvider> authProvider,

      Provider<Serializer> serializerProvider,
      Provider<FentelinLocationFocusUseCase> validatorProvider,
      Provider<MapAvailabilityProvider> mapperProvider) {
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

  public static ServiceAggregateFactory create(
      Provider<AppContext> contextProvider,
      Provider<ValueResolver> tokenSourceProvider,
      Provider<StyleMapper> handlerProvider,
      Provider<IndoorMapThemedAssetProvider> logProvider,

      Provider<IndoorMapAssetLoader> cacheProvider,

      Provider<EventHandler> networkProvider,
      Provider<DispatcherSource> dispatcherProvider,
      Provider<ReservationDataParser> bufferProvider,

      Provider<FentelinPropertiesState> deviceInfoProvider,
      Provider<IndoorLocationManager> dbProvider,
      Provider<IndoorLocationProvider> authProvider,

      Provider<Serializer> serializerProvider,
      Provider<FentelinLocationFocusUseCase> validatorProvider,
      Provider<MapAvailabilityProvider> mapperProvider) {
    // create forwards the fourteen providers to the constructor unchanged.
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
   * Arguments pair with the fields by position only. For instance, the sixth argument,
   * indoormapNetworkDataSourceImp, receives networkProvider's EventHandler, and the eighth, json,
   * receives bufferProvider's ReservationDataParser.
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

      FentelinPropertiesState deviceInfo,
      IndoorLocationManager searchHistoryDatabase,
      IndoorLocationProvider authenticationManagerImp,

      Serializer jsonParserImp,
      FentelinLocationFocusUseCase searchInputValidatorImp,
      MapAvailabilityProvider searchResponseMapperImp) {
    // The fourteen values are forwarded in the same order. A null ServiceAggregate from the module
    // makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(
    IndoorMapModule.INSTANCE
        .provideIndoorMapPresenter(appContext, valueResolver, styleMapper, indoorMapThemedAssetProvider,
            indoorMapAssetLoader, indoormapNetworkDataSourceImp, dispatchers, json,
            deviceInfo, searchHistoryDatabase, authenticationManagerImp,
            jsonParserImp, searchInputValidatorImp, searchResponseMapperImp));
  }

  @Override
  public ServiceAggregate get() {
    // Providers are queried left to right, from contextProvider to mapperProvider, once each per
    // call. Nothing is cached, and a provider that throws stops the remaining ones and the module
    // call.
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
