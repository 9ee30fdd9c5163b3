package app.indoormap.reservation

import androidx.lifecycle.ViewModel

/**
 * The view model a parameter screen keeps for its indoor map reservation inputs; the screen gets
 * it from its ViewModelProvider and hands it to the page and section adapters.
 */
class IndoorMapSelection : ViewModel() {

    /** Set once the reservation input has been shown; events may arrive from a background thread. */
    @Volatile
    private var shown = false

    fun onEvent(event: ReservationEvent) {
        when (event) {
            ReservationEvent.Show -> shown = true
        }
    }
}
