package app.indoormap.presenter

import app.core.EventHandler
import app.core.IndoorMapEvent
import app.fentelin.FentelinLocationFocusUseCase
import app.indoormap.fentelin.FentelinPropertiesState
import app.indoormap.items.AppContext
import app.indoormap.location.IndoorLocationManager
import app.indoormap.theme.IndoorMapThemedAssetProvider
import app.indoormap.usecase.Serializer
import indoor.location.IndoorLocationProvider
import indoormap.api.FentelinController
import indoormap.api.IndoorMapController
import indoormap.api.IndoorMapFloorController
import indoormap.api.PlaceReservationController
import indoormap.delegate.ServiceNowReservationControllerImpl
import mapcontroller.MapControllerSource
import indoormap.controller.MapAvailabilityProvider
import indoormap.controller.ServiceAggregate
import indoormap.image.IndoorMapAssetLoader
import indoormap.style.StyleMapper
import indoormap.style.ValueResolver
import reservation.parsing.ReservationDataParser
import ri.DispatcherSource
import service.ServiceAggregateKey

/**
 * Hands the indoor map screens their controllers, holding everything the reservation, edit start
 * location and fentelin (directions) controllers are built from. The reservation controller is
 * built over the map view's controller; no floor or fentelin controller implementation is in this
 * tree yet, so those requests fail with [ControllerUnavailable] and are logged.
 */
class IndoorMapPresenter(
    private val getReservableItems: AppContext,
    private val indoorMapColorFactory: ValueResolver,
    private val indoorMapStyleFactory: StyleMapper,
    private val indoorMapThemedAssetProvider: IndoorMapThemedAssetProvider,
    private val indoorMapAssetProvider: IndoorMapAssetLoader,
    private val indoorMapLogger: EventHandler,
    private val indoorMapDefaultConfigurationProvider: DispatcherSource,
    private val reservationDataParser: ReservationDataParser,
    private val fentelinStateProperties: FentelinPropertiesState,
    private val indoorLocationManager: IndoorLocationManager,
    private val indoorLocationProvider: IndoorLocationProvider,
    private val transformServiceNowMapReadyStateUseCase: Serializer,
    private val fentelinLocationFocusUseCase: FentelinLocationFocusUseCase,
    private val indoorMapAvailableStyleFactory: MapAvailabilityProvider,
) : ServiceAggregate {

    override fun provideController(mapController: IndoorMapController): Result<IndoorMapFloorController> =
        unavailable("floor")

    override fun getMapController(key: ServiceAggregateKey): Result<FentelinController> =
        unavailable("directions ($key)")

    /** The reservation controller over the map view's own controller. */
    override fun createMapController(source: MapControllerSource): Result<PlaceReservationController> =
        when (source) {
            is MapControllerSource.Mapwize -> Result.success(
                ServiceNowReservationControllerImpl(
                    source.mapController,
                    getReservableItems,
                    indoorMapStyleFactory,
                    indoorMapAssetProvider,
                    reservationDataParser,
                    indoorMapAvailableStyleFactory,
                ),
            )
        }

    private fun <T> unavailable(kind: String): Result<T> {
        val error = ControllerUnavailable(kind)
        indoorMapLogger.onEvent(IndoorMapEvent.InitFailed(error))
        return Result.failure(error)
    }

    /** No controller of the named kind can be built. */
    class ControllerUnavailable(kind: String) : IllegalStateException("No $kind map controller is available")
}
