package indoormap.performance

import app.trace.ScreenLoadTrace
import app.trace.Trace2

/**
 * Each metric maps to one trace event; FENTELIN_SCREEN_LOAD shares its event with
 * RESERVATION_SCREEN_LOAD.
 */
enum class FentelinMetric(val eventName: Trace2) {
    FENTELIN_LOAD(Trace2.LoadCustomMapTrace),
    FENTELIN_SCREEN_LOAD(ScreenLoadTrace.CustomMapScreenLoadTrace),
    FENTELIN_EDIT_START_LOCATION_LOAD(Trace2.LoadStartLocationCustomMapTrace),
    FENTELIN_SWITCH_FLOOR_LOAD(Trace2.CustomMapFloorSwitchTrace)
}
