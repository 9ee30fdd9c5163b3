package indoormap.performance

import app.trace.ScreenLoadTrace
import app.trace.Trace2

/**
 * The reservation map loads that are timed, each with the trace it is reported under.
 */
enum class ReservationMetric(val eventName: Trace2) {
    RESERVATION_LOAD(Trace2.ReservationLoadCustomMapTrace),
    RESERVATION_SCREEN_LOAD(ScreenLoadTrace.CustomMapScreenLoadTrace),
    RESERVATION_FLOOR_LIST_LOAD(Trace2.ReservationLoadCustomMapFloorListTrace),
    RESERVATION_SWITCH_FLOOR_LOAD(Trace2.ReservationCustomMapFloorSwitchTrace),
}
