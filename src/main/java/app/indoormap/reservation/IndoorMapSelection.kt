package app.indoormap.reservation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.EventHandler
import app.core.IndoorMapEvent
import custommap.GetCustomMapTemplateModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The view model a parameter screen keeps for its indoor map reservation inputs; the screen gets
 * it from its ViewModelProvider and hands it to the page and section adapters. Once the input's
 * reservation data is posted, it fetches the custom map template for it; the reservation screen
 * shows the map (or the error) from [stateFlow].
 */
class IndoorMapSelection(
    private val getCustomMapTemplateModel: GetCustomMapTemplateModel,
    private val indoorMapLogger: EventHandler,
) : ViewModel() {

    /** Set once the reservation input has been shown; events may arrive from a background thread. */
    @Volatile
    private var shown = false

    private val state = MutableStateFlow<ReservationWrapperState>(ReservationWrapperState.Loading)

    fun onEvent(event: ReservationEvent) {
        when (event) {
            ReservationEvent.Show -> shown = true
        }
    }

    fun stateFlow(): StateFlow<ReservationWrapperState> = state

    fun postEvent(event: ReservationWrapperEvent) {
        when (event) {
            is ReservationWrapperEvent.DataLoaded -> viewModelScope.launch {
                state.value = ReservationWrapperState.Loading
                state.value = getCustomMapTemplateModel.execute(event.reservationData).fold(
                    onSuccess = { ReservationWrapperState.Success(it, event.reservationData) },
                    onFailure = {
                        indoorMapLogger.onEvent(IndoorMapEvent.ReservationDataFailed(it))
                        ReservationWrapperState.Error(it)
                    },
                )
            }

            is ReservationWrapperEvent.Error -> {
                indoorMapLogger.onEvent(IndoorMapEvent.ReservationDataFailed(event.error))
                state.value = ReservationWrapperState.Error(event.error)
            }
        }
    }
}
