package indoormap.performance

import app.trace.ScreenLoadTrace
import app.trace.Trace2

/**
 * Each metric is bound to one trace event; start and stop for a metric always use this same event.
 */
enum class ReservationMetric(val eventName: Trace2) {
    RESERVATION_LOAD(Trace2.ReservationLoadCustomMapTrace.instance),
    RESERVATION_SCREEN_LOAD(ScreenLoadTrace.CustomMapScreenLoadTrace.instance),
    RESERVATION_FLOOR_LIST_LOAD(Trace2.ReservationLoadCustomMapFloorListTrace.instance),
    RESERVATION_SWITCH_FLOOR_LOAD(Trace2.ReservationCustomMapFloorSwitchTrace.instance)
}
