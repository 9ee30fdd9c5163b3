/*
 * Sends map and reservation analytics events through a tracker that may be absent. Each public
 * method reads the tracker from the Provider, returns silently when it is null, builds a property
 * map and calls trackEvent with one event name from the Disabled group. Input-based events carry
 * the input's label and type plus a caller-supplied title; template-based events carry the
 * tracker's current screen and applet details plus the template's title. No state is kept between
 * calls.
 */
package custommap2

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * The Provider is queried on every call, so this class never holds on to a tracker instance.
 */
class MapAnalyticsTracker @javax.inject.Inject constructor(private val appseeAnalyticsTracker: javax.inject.Provider<AppseeAnalyticsTracker?>) {

    /**
     * Missing input, label or type become empty strings. Example: input null and groupTitle
     * "Desks" give SCREEN_NAME "", SCREEN_TYPE "" and FUNCTION_NAME "Desks".
     */
    private fun buildInputProperties(input: Input?, groupTitle: String): Map<String, Any> {
        val map = mapOf(
            AppseeAnalyticsTracker.ScopeKey.SCREEN_NAME.key to (input?.label ?: ""),
            AppseeAnalyticsTracker.ScopeKey.SCREEN_TYPE.key to (input?.type?.name ?: ""),
            AppseeAnalyticsTracker.ScopeKey.FUNCTION_NAME.key to groupTitle
        )
        
        return map
    }

    private fun buildMapProperties(
        appseeTracker: AppseeAnalyticsTracker,
        model: CustomMapTemplateModel?
    ): Map<String, Any> {
        // Screen and applet values are read from the tracker at call time; each null becomes an
        // empty string, and a null model leaves FUNCTION_NAME empty.
        val map = mapOf(
            AppseeAnalyticsTracker.ScopeKey.SCREEN_NAME.key to (appseeTracker.currentScreenName() ?: ""),
            AppseeAnalyticsTracker.ScopeKey.SCREEN_TYPE.key to (appseeTracker.currentScreenType() ?: ""),
            AppseeAnalyticsTracker.ScopeKey.APPLET_NAME.key to (appseeTracker.getAppletName() ?: ""),
            AppseeAnalyticsTracker.ScopeKey.APPLET_TYPE.key to (appseeTracker.currentScreenType() ?: ""),
            AppseeAnalyticsTracker.ScopeKey.FUNCTION_NAME.key to (model?.title ?: "")
        )
        
        return map
    }

    fun clickReservableSpace(input: Input?, functionName: String) {
        // With no tracker the event is dropped before any properties are built.
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildInputProperties(input, functionName)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.CLICK_RESERVABLE_SPACE.eventName, map)
    }

    /**
     * Template-based event, so its properties reflect whatever screen the tracker reports at this
     * moment.
     */
    fun closeIndoorMaps(model: CustomMapTemplateModel?) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildMapProperties(tracker, model)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.CLOSE_INDOOR_MAPS.eventName, map)
    }

    /**
     * Input-based event; functionName fills FUNCTION_NAME unchanged.
     */
    fun closeReservationMap(input: Input?, functionName: String) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildInputProperties(input, functionName)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.CLOSE_RESERVATION_MAP.eventName, map)
    }

    fun deselectSpace(input: Input?, functionName: String) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildInputProperties(input, functionName)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.DESELECT_SPACE.eventName, map)
    }

    /**
     * Same property source as closeIndoorMaps; only the event name differs.
     */
    fun openIndoorMap(model: CustomMapTemplateModel?) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildMapProperties(tracker, model)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.OPEN_INDOOR_MAP.eventName, map)
    }

    fun openMapForReservation(input: Input?, functionName: String) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildInputProperties(input, functionName)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.OPEN_MAP_FOR_RESERVATION.eventName, map)
    }

    fun openRouteOverview(model: CustomMapTemplateModel?) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildMapProperties(tracker, model)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.OPEN_ROUTE_OVERVIEW.eventName, map)
    }

    fun openStepDirections(model: CustomMapTemplateModel?) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildMapProperties(tracker, model)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.OPEN_STEP_DIRECTIONS.eventName, map)
    }

    /**
     * Same input-based properties as clickReservableSpace, under a different event name.
     */
    fun selectReservableSpace(input: Input?, functionName: String) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildInputProperties(input, functionName)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.SELECT_RESERVABLE_SPACE.eventName, map)
    }

    fun switchFloor(input: Input?, functionName: String) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildInputProperties(input, functionName)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.SWITCH_FLOOR.eventName, map)
    }

    /**
     * Input-based like the other space and floor events, so a null input still sends the event
     * with empty label and type.
     */
    fun viewSelectedSpaces(input: Input?, functionName: String) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildInputProperties(input, functionName)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.VIEW_SELECTED_SPACES.eventName, map)
    }

    /**
     * Sends MAP_SCREEN_OPEN, so loading and screen opening share one event name.
     */
    fun trackMapLoaded(model: CustomMapTemplateModel?) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildMapProperties(tracker, model)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.MAP_SCREEN_OPEN.eventName, map)
    }

    fun trackMapRefresh(model: CustomMapTemplateModel?) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildMapProperties(tracker, model)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.MAP_REFRESH.eventName, map)
    }

    /**
     * Template-based; a null model still sends the event with an empty FUNCTION_NAME.
     */
    fun trackMapAction(model: CustomMapTemplateModel?) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        val map = buildMapProperties(tracker, model)
        tracker.trackEvent(AppseeAnalyticsTracker.Disabled.MAP_ACTION.eventName, map)
    }
}
