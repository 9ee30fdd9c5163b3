/*
 * Models each screen state of the reservation flow as a sealed hierarchy, so a when over it can be
 * checked for exhaustiveness. Most payload-carrying states hold the side-effect emitter next to
 * reservation data or an item, so a handler gets the emitter together with the state. The active
 * states share item, writeback handler and emitter through ActiveState.
 */
package app.map.reservation

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
import app.parameter.ParameterSelectionListener
import carousel.CarouselItem
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import indoormap.performance.ReservationPerformanceTracker
import reservation.ReservationData
import tracking.IndoorMapEventTracker

sealed class ReservationScreenState {
    object Idle : ReservationScreenState()
    object Reset : ReservationScreenState()
    object Loading : ReservationScreenState()
    /**
     * Closed and Dismissed are grouped so that callers can test for either end of the flow with a
     * single is-check.
     */
    sealed class TerminalState : ReservationScreenState() {
        object Closed : TerminalState()
        object Dismissed : TerminalState()
    }

    data class InitWithNoAvailableItems(
        val reservationData: ReservationData,
        val sideEffectEmitter: FlowCollector<ReservationMvi.ReservationSideEffect>
    ) : ReservationScreenState()

    /**
     * This has the same payload as InitWithNoAvailableItems; only the subtype tells the two cases
     * apart.
     */
    data class InitWithNothingMatchedYourSearch(
        val reservationData: ReservationData,
        val sideEffectEmitter: FlowCollector<ReservationMvi.ReservationSideEffect>
    ) : ReservationScreenState()

    data class FloorChangedWithNoReservableItems(
        val item: IndoorMapReservationVelnoRiaItem,
        val reservationData: ReservationData,
        val sideEffectEmitter: FlowCollector<ReservationMvi.ReservationSideEffect>
    ) : ReservationScreenState()

    data class FailedToInitializeMapController(val error: Throwable) : ReservationScreenState()

    /**
     * Any ActiveState exposes item, writeback handler and emitter, so code can read them without
     * matching the concrete subtype.
     */
    sealed class ActiveState : ReservationScreenState() {
        abstract val sideEffectEmitter: FlowCollector<ReservationMvi.ReservationSideEffect>
        abstract val item: IndoorMapReservationVelnoRiaItem
        abstract val parameterScreenWritebackHandler: ParameterSelectionListener

        data class InReadyState(
            override val item: IndoorMapReservationVelnoRiaItem,
            override val parameterScreenWritebackHandler: ParameterSelectionListener,
            override val sideEffectEmitter: FlowCollector<ReservationMvi.ReservationSideEffect>
        ) : ActiveState()

        /**
         * Initializing has one subtype, Initialized, which alone also carries a coroutine scope,
         * container layout, lifecycle owner and both trackers.
         */
        sealed class Initializing : ActiveState() {
            data class Initialized(
                override val item: IndoorMapReservationVelnoRiaItem,
                override val parameterScreenWritebackHandler: ParameterSelectionListener,
                val coroutineScope: CoroutineScope,
                val frameLayout: FrameLayout,
                val lifecycleOwner: LifecycleOwner,
                override val sideEffectEmitter: FlowCollector<ReservationMvi.ReservationSideEffect>,
                val indoorMapReservationPerformanceTracker: ReservationPerformanceTracker,
                val indoorMapEventTracker: IndoorMapEventTracker,
            ) : Initializing()
        }
    }

    /**
     * Carries the clicked carousel item together with its Input and the writeback handler.
     */
    data class CarouselItemClick(
        val item: CarouselItem,
        val input: Input,
        val parameterScreenWritebackHandler: ParameterSelectionListener
    ) : ReservationScreenState()

    /**
     * focusPosition is an Int index passed through unchecked; no range is enforced here.
     */
    data class CarouselScrolled(val focusPosition: Int) : ReservationScreenState()
}
