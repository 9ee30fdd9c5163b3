package tracking

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker

/**
 * What the reservation map reports to analytics; each is sent under the matching
 * AppseeAnalyticsTracker event name.
 */
enum class IndoorMapEvent(val event: AppseeAnalyticsTracker.Disabled) {
    RESERVATION_MAP_OPEN(AppseeAnalyticsTracker.Disabled.OPEN_MAP_FOR_RESERVATION),
    RESERVATION_MAP_CLOSE(AppseeAnalyticsTracker.Disabled.CLOSE_RESERVATION_MAP),
    RESERVATION_MAP_SELECT_SPACES(AppseeAnalyticsTracker.Disabled.SELECT_RESERVABLE_SPACE),
    RESERVATION_MAP_DESELECT_SPACES(AppseeAnalyticsTracker.Disabled.DESELECT_SPACE),
    RESERVATION_MAP_PIN_TAP(AppseeAnalyticsTracker.Disabled.CLICK_RESERVABLE_SPACE),
    RESERVATION_MAP_SWITCH_FLOOR_TAP(AppseeAnalyticsTracker.Disabled.SWITCH_FLOOR),
    RESERVATION_MAP_SELECTED_SPACES_VIEW_TAP(AppseeAnalyticsTracker.Disabled.VIEW_SELECTED_SPACES),
    FENTELIN_MAP_OPEN(AppseeAnalyticsTracker.Disabled.OPEN_INDOOR_MAP),
    FENTELIN_MAP_CLOSE(AppseeAnalyticsTracker.Disabled.CLOSE_INDOOR_MAPS),
    FENTELIN_VIEW_STEPS_TAP(AppseeAnalyticsTracker.Disabled.OPEN_STEP_DIRECTIONS),
    FENTELIN_START_DIRECTIONS_TAP(AppseeAnalyticsTracker.Disabled.START_DIRECTIONS),
    FENTELIN_END_DIRECTIONS_TAP(AppseeAnalyticsTracker.Disabled.END_DIRECTIONS),
    FENTELIN_BOTTOM_DRAWER_BUTTON(AppseeAnalyticsTracker.Disabled.MAP_ACTION),
}
