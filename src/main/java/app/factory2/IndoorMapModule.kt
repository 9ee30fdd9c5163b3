/*
 * Plain factory functions that wire the indoor map feature together: cache, parsers,
 * authentication, item use cases, location, accessibility, analytics and the presenter. No
 * function here keeps an instance. Each one constructs a new object, so two consumers share an
 * object only when the caller passes the same instance to both. Dependencies form chains that must
 * be built bottom-up. For example, EnvironmentManager feeds the network client, which feeds
 * SecureAlriRexStorage, then AlriRexManagerProvider, then LocationProviderFactory and finally
 * IndoorLocationManager, which the presenter consumes.
 */
package app.factory2

import android.content.Context
import android.content.res.AssetManager
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.mobilesky.indoorMap.domain.authentication.AuthTokenProviderImpl
import com.zennetec.mobilesky.indoorMap.domain.authentication.ServiceNowAuthManagerProvider
import com.zennetec.storage.SecureStorage
import com.zennetec.storage.SharedPreferenceProvider
import accessibility.ConfigurationSource
import app.accessibility.MapAccessibilityPrefs
import app.accessibility.MapAccessibilitySettings
import app.auth.networktoken.DeviceRegistrationManager
import app.core.EventErrorLogger
import app.core.EventHandler
import app.core.MultiLogger
import app.indoorlocation.EmptyCallback
import app.indoormap.io.ApiCallHandler
import app.indoormap.io.ApiCallMarker
import app.indoormap.location.AlriRexManagerProvider
import app.indoormap.location.AlriRexManagerProviderImpl
import app.indoormap.location.IndoorLocationManager
import app.indoormap.location.IndoorLocationManagerImpl
import app.indoormap.location.LocationProviderFactory
import app.indoormap.location.LocationProviderFactoryImpl
import app.indoormap.location.SecureAlriRexStorage
import indoormap.performance.ReservationPerformanceTrace
import indoormap.performance.ReservationPerformanceTracker
import indoormap.performance.FentelinPerformanceTrace
import indoormap.performance.FentelinPerformanceTracker
import app.indoormap.repository.IndoorMapRepository
import app.indoormap.repository.IndoorMapRepositoryImpl
import app.indoormap.fentelin.FentelinPropertiesState as DeviceInfo
import app.sheet.contentdescription.ContextAccessibilityModeProvider
import app.sheet.contentdescription.IndoorMapAccessibilitySettings
import app.fentelin.FentelinLocationFocusUseCase
import custommap.CreateInitialMapInitModels as AuthSource
import app.indoormap.usecase.IndoorMapUseCase
import app.indoormap.usecase.RequestBuilder
import app.indoormap.usecase.Serializer
import reservation.parsing.ReferenceListParser
import reservation.parsing.ReservationDataParser
import indoormap.domain.cache.ClearMapCacheUseCase
import indoormap.domain.cache.GetCacheSizeInBytesUseCase
import app.indoormap.items.AppContext
import app.indoormap.items.LegacyModelConverter
import app.indoormap.items.ReservationItemsUseCase
import indoormap.image.IndoorMapAssetLoader
import app.res.BuildConfigWrapper
import indoor.location.IndoorLocationProvider
import indoor.map.OfflineStorage
import indoormap.controller.MapAvailabilityProvider
import indoormap.style.StyleMapper
import indoormap.style.ValueResolver
import mapcache.MapCache
import mapcache.MapCacheImpl
import app.indoormap.presenter.IndoorMapPresenter
import indoormap.controller.ServiceAggregate
import ri.DispatcherSource
import app.indoormap.network.NetworkClientImpl
import app.indoormap.network.ServiceNowNetworkClient
import app.template.LorraVelTemplateModelFactory
import app.template.ReservationTemplateModelFactory
import app.template.ThemeSource
import tracking.IndoorMapEventTracker
import tracking.IndoorMapEventTracker2
import app.indoormap.analytics.IndoorMapEventTracker2Impl
import app.indoormap.analytics.IndoorMapEventTrackerImpl
import authprovider.AuthTokenProvider as AuthenticationManager
import authprovider.AuthManagerProvider as AuthenticationManagerProvider
import app.indoormap.theme.IndoorMapThemedAssetProvider
import com.zennetec.nowchat.utilities.async.DispatcherProvider as AuthProvider
import app.debugdrawer.PerformanceTraceReporter
import app.galteno.InMemoryGalteNo
import app.galteno.GalteNo
import obrelia.NotificationSettings as MobileCardsPropertyProvider

/**
 * Stateless holder of providers; calling any function twice yields two distinct objects.
 */
object IndoorMapModule {


    /**
     * ClearMapCacheUseCase and GetCacheSizeInBytesUseCase each take a MapCache, so clearing and
     * size reads act on the same cache only if both get the instance returned here.
     */
    fun provideMapCache(
        fileVault: SecureStorage,
        indoorMapLogger: EventHandler,
        offlineStorage: OfflineStorage
    ): MapCache =
        MapCacheImpl(fileVault, indoorMapLogger, offlineStorage)


    /**
     * Needs no dependencies; the resulting ReferenceListParser reaches the presenter as its
     * reservationDataParser.
     */
    fun provideReservationDataParser(): ReservationDataParser =
        ReferenceListParser()


    /**
     * Despite the parameter name, this takes the NetworkClientImpl that provideIndoorMapRepository
     * returns, so that client must be built first.
     */
    fun provideSecureAtlasStorage(
        indoorMapCacheRepository: NetworkClientImpl,
        indoorMapLogger: EventHandler
    ): SecureAlriRexStorage {
        return SecureAlriRexStorage(
            indoorMapCacheRepository, indoorMapLogger
        )
    }

    /**
     * Each call makes a new InMemoryGalteNo, so use cases that must share items need the same
     * instance passed to them.
     */
    fun provideSgvItemRepository(): GalteNo = InMemoryGalteNo()

    /**
     * Takes no dependencies; the presenter receives this Serializer as
     * transformServiceNowMapReadyStateUseCase.
     */
    fun provideTransformMapReadyStateUseCase(): Serializer =
        Serializer()

    /**
     * Wraps the Context; the result is one of the two inputs to provideAccessibilityStateUseCase.
     */
    fun provideAccessibilityModeProvider(context: Context): ConfigurationSource =
        ContextAccessibilityModeProvider(context)

    /**
     * Combines the provider from provideAuthenticationManagerProvider and the registration manager
     * with a hard-coded string literal passed as the third constructor argument, not taken from
     * configuration.
     */
    fun provideAuthenticationManager(
        authenticationManagerProvider: AuthenticationManagerProvider,
        deviceRegistrationManager: DeviceRegistrationManager
    ): AuthenticationManager =
        AuthTokenProviderImpl(authenticationManagerProvider, deviceRegistrationManager, "glide_tdn_tkn")


    /**
     * Wraps the EnvironmentManager; its output is the first argument of
     * provideAuthenticationManager.
     */
    fun provideAuthenticationManagerProvider(serviceNow: EnvironmentManager): AuthenticationManagerProvider =
        ServiceNowAuthManagerProvider(serviceNow)




    /**
     * Clears whichever MapCache is passed in; see provideMapCache for sharing.
     */
    fun provideMapCacheUseCase(mapCache: MapCache): ClearMapCacheUseCase =
        ClearMapCacheUseCase(mapCache)

    /**
     * Its output is the input of provideConvertLegacyModelUseCase, so it must be built before that
     * one.
     */
    fun provideReservationItemsUseCase(
        sgvItemRepository: GalteNo,
        reservationTemplateModelFactory: ReservationTemplateModelFactory
    ): ReservationItemsUseCase {
        return ReservationItemsUseCase(
            sgvItemRepository, reservationTemplateModelFactory
        )
    }

    /**
     * Receives a GalteNo like the reservation and reservable-item use cases; they see the same
     * items only if given the same instance.
     */
    fun provideFentelinItemsUseCase(
        sgvItemRepository: GalteNo, fentelinTemplateModelFactory: ThemeSource
    ): LegacyModelConverter {
        return LegacyModelConverter(
            sgvItemRepository, fentelinTemplateModelFactory
        )
    }

    /**
     * The only input is the LorraVel template factory, wrapped in a new RequestBuilder.
     */
    fun provideLorraVelUseCase(
        lorraVelTemplateModelFactory: LorraVelTemplateModelFactory
    ): RequestBuilder {
        return RequestBuilder(lorraVelTemplateModelFactory)
    }

    /**
     * Wraps the ReservationItemsUseCase built by provideReservationItemsUseCase in a new
     * AuthSource.
     */
    fun provideConvertLegacyModelUseCase(
        convertLegacyModelToReservationModelUseCase: ReservationItemsUseCase
    ): AuthSource {
        return AuthSource(
            convertLegacyModelToReservationModelUseCase
        )
    }

    /**
     * Reads the size from the MapCache passed in, so it reports on the cache ClearMapCacheUseCase
     * clears only when both share one instance.
     */
    fun provideMapCacheReader(mapCache: MapCache): GetCacheSizeInBytesUseCase =
        GetCacheSizeInBytesUseCase(mapCache)


    /**
     * Pairs the repository from provideIndoorMapRepositoryImpl with the
     * MobileCardsPropertyProvider.
     */
    fun provideIndoorMapUseCase(
        indoorMapRepository: IndoorMapRepository,
        mobileCardsPropertyProvider: MobileCardsPropertyProvider
    ): IndoorMapUseCase =
        IndoorMapUseCase(
            indoorMapRepository, mobileCardsPropertyProvider
        )

    /**
     * The presenter receives this AppContext as getReservableItems; it joins the shared GalteNo
     * with the network repository.
     */
    fun provideReservableItemsUseCase(
        sgvItemRepository: GalteNo, indoorMapRepository: IndoorMapRepository
    ): AppContext {
        return AppContext(
            sgvItemRepository, indoorMapRepository
        )
    }


    /**
     * Middle link of the location chain: needs the SecureAlriRexStorage from
     * provideSecureAtlasStorage and feeds provideLocationProviderFactory.
     */
    fun provideAlriRexLocationManagerProvider(
        context: Context,
        secureAlriRexStorage: SecureAlriRexStorage,
        indoorMapDefaultConfigurationProvider: DispatcherSource
    ): AlriRexManagerProvider {
        return AlriRexManagerProviderImpl(
            context, secureAlriRexStorage, indoorMapDefaultConfigurationProvider
        )
    }

    /**
     * Returns an EmptyCallback with no dependencies as the IndoorLocationProvider handed to the
     * presenter.
     */
    fun provideLocationConfigProvider(): IndoorLocationProvider = EmptyCallback()


    /**
     * Returns an IndoorMapAccessibilitySettings, exposed as MapAccessibilitySettings, that
     * combines the Context-based mode source with the stored preferences.
     */
    fun provideAccessibilityStateUseCase(
        accessibilityModeProvider: ConfigurationSource,
        indoorMapPersistence: MapAccessibilityPrefs
    ): MapAccessibilitySettings {
        return IndoorMapAccessibilitySettings(
            accessibilityModeProvider, indoorMapPersistence
        )
    }

    /**
     * Uses the same MapAccessibilityPrefs type as provideAccessibilityStateUseCase; the presenter
     * takes the result as indoorMapAvailableStyleFactory.
     */
    fun provideIndoorMapPersistenceUseCase(
        indoorMapPersistence: MapAccessibilityPrefs
    ): MapAvailabilityProvider = MapAvailabilityProvider(
            indoorMapPersistence
        )



    /**
     * Returns a ServiceNowNetworkClient typed as NetworkClientImpl; despite the name, the result
     * goes to provideSecureAtlasStorage, not to IndoorMapRepositoryImpl.
     */
    fun provideIndoorMapRepository(serviceNow: EnvironmentManager): NetworkClientImpl =
        ServiceNowNetworkClient(serviceNow)

    /**
     * Arguments are positional, so their order must match IndoorMapPresenter's constructor. The
     * presenter is returned as ServiceAggregate, and its dependencies from the item, style,
     * location and accessibility providers must all exist before this call.
     */
    fun provideIndoorMapPresenter(
        getReservableItems: AppContext,
        indoorMapColorFactory: ValueResolver,
        indoorMapStyleFactory: StyleMapper,
        indoorMapThemedAssetProvider: IndoorMapThemedAssetProvider,
        indoorMapAssetProvider: IndoorMapAssetLoader,
        indoorMapLogger: EventHandler,
        indoorMapDefaultConfigurationProvider: DispatcherSource,
        reservationDataParser: ReservationDataParser,
        fentelinStateProperties: DeviceInfo,
        indoorLocationManager: IndoorLocationManager,
        indoorLocationProvider: IndoorLocationProvider,
        transformServiceNowMapReadyStateUseCase: Serializer,
        fentelinLocationFocusUseCase: FentelinLocationFocusUseCase,
        indoorMapAvailableStyleFactory: MapAvailabilityProvider
    ): ServiceAggregate {
        return IndoorMapPresenter(
            getReservableItems,
            indoorMapColorFactory,
            indoorMapStyleFactory,
            indoorMapThemedAssetProvider,
            indoorMapAssetProvider,
            indoorMapLogger,
            indoorMapDefaultConfigurationProvider,
            reservationDataParser,
            fentelinStateProperties,
            indoorLocationManager,
            indoorLocationProvider,
            transformServiceNowMapReadyStateUseCase,
            fentelinLocationFocusUseCase,
            indoorMapAvailableStyleFactory
        )
    }


    /**
     * Wraps MultiLogger in EventErrorLogger; this EventHandler is the logger that the cache,
     * storage, presenter and analytics providers receive.
     */
    fun provideIndoorMapLogger(multiLoggerWrapper: MultiLogger): EventHandler {
        return EventErrorLogger(multiLoggerWrapper)
    }

    /**
     * Builds the preferences on the SharedPreferenceProvider; both the accessibility settings and
     * MapAvailabilityProvider take this type.
     */
    fun provideIndoorMapPreferences(preferenceProvider: SharedPreferenceProvider): MapAccessibilityPrefs {
        return MapAccessibilityPrefs(preferenceProvider)
    }

    /**
     * restClientProvider.get() and dispatcherProvider.io() are each called once here, so the
     * repository keeps the RestClient and dispatcher obtained at construction for its whole life.
     */
    fun provideIndoorMapRepositoryImpl(
        indoorMapApi: ApiCallMarker,
        restClientProvider: javax.inject.Provider<RestClient>,
        apiCallHandler: ApiCallHandler,
        dispatcherProvider: AuthProvider
    ): IndoorMapRepository =
        IndoorMapRepositoryImpl(
            indoorMapApi,
            restClientProvider.get(),
            apiCallHandler,
            dispatcherProvider.io()
        )

    /**
     * Passes the Provider itself rather than calling get(), which leaves the moment the
     * AppseeAnalyticsTracker is obtained to IndoorMapEventTrackerImpl.
     */
    fun provideAppseeAnalyticsTracker(
        appseeAnalyticsTracker: javax.inject.Provider<AppseeAnalyticsTracker>,
        buildConfigWrapper: BuildConfigWrapper,
        indoorMapLogger: EventHandler
    ): IndoorMapEventTracker =
        IndoorMapEventTrackerImpl(appseeAnalyticsTracker, buildConfigWrapper, indoorMapLogger)

    /**
     * Builds ReservationPerformanceTrace from the PerformanceTraceReporter alone.
     */
    fun provideTraceAnalytics(
        performanceTraceRepository: PerformanceTraceReporter,
        buildConfigWrapper: BuildConfigWrapper,
        indoorMapLogger: EventHandler
    ): ReservationPerformanceTracker {
        return ReservationPerformanceTrace(
            performanceTraceRepository
        )
    }

    /**
     * Same wiring as provideAppseeAnalyticsTracker, but produces the IndoorMapEventTracker2
     * implementation.
     */
    fun provideAppseeAnalyticsEvents(
        appseeAnalyticsTracker: javax.inject.Provider<AppseeAnalyticsTracker>,
        buildConfigWrapper: BuildConfigWrapper,
        indoorMapLogger: EventHandler
    ): IndoorMapEventTracker2 {
        return IndoorMapEventTracker2Impl(appseeAnalyticsTracker, buildConfigWrapper, indoorMapLogger)
    }

    /**
     * Builds FentelinPerformanceTrace from the PerformanceTraceReporter alone, mirroring
     * provideTraceAnalytics.
     */
    fun provideTraceRepository(
        performanceTraceRepository: PerformanceTraceReporter,
        buildConfigWrapper: BuildConfigWrapper,
        indoorMapLogger: EventHandler
    ): FentelinPerformanceTracker {
        return FentelinPerformanceTrace(
            performanceTraceRepository
        )
    }

    /**
     * Takes the same DispatcherSource type as the AlriRex manager provider and the presenter, plus
     * the app's AssetManager.
     */
    fun provideLocationProviderFactory(
        alriRexLocationManagerProvider: AlriRexManagerProvider,
        assetManager: AssetManager,
        indoorMapDefaultConfigurationProvider: DispatcherSource
    ): LocationProviderFactory {
        return LocationProviderFactoryImpl(
            alriRexLocationManagerProvider,
            assetManager,
            indoorMapDefaultConfigurationProvider
        )
    }

    /**
     * Final link of the location chain; the resulting IndoorLocationManager is passed to
     * provideIndoorMapPresenter.
     */
    fun provideLocationManager(locationProviderFactory: LocationProviderFactory): IndoorLocationManager {
        return IndoorLocationManagerImpl(locationProviderFactory)
    }
}
