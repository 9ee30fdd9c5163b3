package com.zennetec.sdk.analytics

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the screen, tab and version context of the session and sends analytics events with that
 * context attached. Events carry the current screen name, type and id under their ScopeKey keys,
 * plus whatever properties the caller passes; the caller's values win over the context.
 */
@Singleton
class AppseeAnalyticsTracker @Inject constructor() {
    private var currentScreenName: String? = null
    private var screenKind: String? = null
    private var screenId: String? = null
    private var tabId: String? = null
    private var versionNumber: String? = null
    private var userType: UserType? = null
    private var isOffline: Boolean? = null
    private var searchType: String? = null

    fun getCurrentScreenName(): String? = currentScreenName

    fun currentScreenName(): String? = currentScreenName

    /** Remembers the type of the search in progress (as the server names it). */
    fun setSearchType(searchType: String?) {
        this.searchType = searchType
    }

    fun searchType(): String? = searchType

    /** The type of the current screen, as set by setScreenKind. */
    fun currentScreenType(): String? = screenKind

    fun setCurrentScreenName(screenName: String?) {
        currentScreenName = screenName
    }

    fun setScreenKind(screenKind: String?) {
        this.screenKind = screenKind
    }

    fun setScreenId(screenId: String?) {
        this.screenId = screenId
    }

    fun setTabId(tabId: String?) {
        this.tabId = tabId
    }

    fun setVersionNumber(versionNumber: String?) {
        this.versionNumber = versionNumber
    }

    fun trackEvent(eventName: String) {
        trackEvent(eventName, emptyMap<String, Any?>())
    }

    fun trackEvent(eventName: String, properties: Map<String, *>?) {
        val payload = LinkedHashMap<String, Any?>()
        currentScreenName?.let { payload[ScopeKey.SCREEN_NAME.key] = it }
        screenKind?.let { payload[ScopeKey.SCREEN_TYPE.key] = it }
        screenId?.let { payload[ScopeKey.SCREEN_ID.key] = it }
        userType?.let { payload[ScopeKey.USER_TYPE.key] = it.value }
        isOffline?.let { payload[ScopeKey.OFFLINE_MODE.key] = it }
        properties?.let { payload.putAll(it) }
        Timber.d("Analytics event '%s' (tab %s, version %s): %s", eventName, tabId, versionNumber, payload)
    }

    /**
     * Reports how often each kind of input action ran on a screen before its action was taken,
     * with the action's outcome; each count goes under its action description.
     */
    fun trackActionCounts(
        screenId: String,
        screenName: String?,
        actionId: String,
        isFailed: Boolean,
        errorMessage: String?,
        actionCounts: Map<String, Int>
    ) {
        val properties = LinkedHashMap<String, Any?>()
        properties[ScopeKey.SCREEN_ID.key] = screenId
        screenName?.let { properties[ScopeKey.SCREEN_NAME.key] = it }
        properties[ScopeKey.FUNCTION_ID.key] = actionId
        properties[ScopeKey.RESPONSE.key] = if (isFailed) errorMessage ?: "Failed" else "Success"
        properties.putAll(actionCounts)
        trackEvent("Action Counts", properties)
    }

    /** Starts a new analytics session: the screen context of the previous one is dropped. */
    fun startSession() {
        currentScreenName = null
        screenKind = null
        screenId = null
        tabId = null
    }

    /** Sets who uses the app, and whether offline; later events carry both. */
    fun setUserType(userType: UserType, isOffline: Boolean) {
        this.userType = userType
        this.isOffline = isOffline
    }

    /**
     * Makes the opened document the current screen (its name, screen type and id) and reports it
     * as viewed, with the given properties.
     */
    fun trackDocumentOpened(metadata: DocumentMetadata, properties: Map<String, Any?>) {
        currentScreenName = metadata.name
        screenKind = metadata.analyticsScreenType
        screenId = metadata.id
        metadata.name?.let { trackEvent(it, properties) }
    }

    /** Same as above for a document opened by id; nothing is reported without its metadata. */
    fun trackDocumentOpened(documentId: String?, metadata: DocumentMetadata?) {
        metadata ?: return
        trackDocumentOpened(if (documentId != null) metadata.cloneWithDocumentId(documentId) else metadata, emptyMap())
    }

    /** Reports the current screen as viewed, with its type and id. */
    fun trackScreenView() {
        val screenName = currentScreenName ?: return
        trackEvent(screenName)
    }

    /** Reports that the app was opened from [source], and whether it was offline then. */
    fun trackLaunch(source: LaunchSource, isOffline: Boolean) {
        val properties = LinkedHashMap<String, Any?>()
        properties[ScopeKey.TRIGGER.key] = source.keyString
        properties[ScopeKey.OFFLINE_MODE.key] = isOffline
        trackEvent(EventName.APP_LAUNCH.value, properties)
    }

    /** Reports that the popup [popupId] was shown. */
    fun trackPopupViewed(popupId: String, popupName: String?, properties: Map<String, String>) {
        trackEvent(AnalyticsEvents.POPUP_VIEWED.value, popupProperties(popupId, popupName, properties))
    }

    /** Reports an action taken on the popup [popupId]; [properties] name the function it ran. */
    fun trackPopup(popupId: String, popupName: String?, properties: Map<String, String>) {
        trackEvent(AnalyticsEvents.POPUP_ACTION_TAPPED.value, popupProperties(popupId, popupName, properties))
    }

    private fun popupProperties(popupId: String, popupName: String?, properties: Map<String, String>): Map<String, Any?> {
        val payload = LinkedHashMap<String, Any?>()
        payload[ScopeKey.POPUP_ID.key] = popupId
        popupName?.let { payload[ScopeKey.POPUP_NAME.key] = it }
        payload.putAll(properties)
        return payload
    }

    enum class ScopeKey(val key: String) {
        APPLET_NAME("Applet Name"),
        APPLET_TYPE("Applet Type"),
        APPLICATION_NAME("Application Name"),
        ATTACHMENT_BREADCRUMBS("Attachment Breadcrumbs"),
        ATTACHMENT_SOURCE("Attachment Source"),
        ATTACHMENT_UPLOAD_FILE_NAME("Attachment Upload File Name"),
        ATTACHMENT_UPLOAD_IS_REPLACE("Attachment Upload Is Replace"),
        ATTACHMENT_UPLOAD_IS_RETRY("Attachment Upload Is Retry"),
        ATTACHMENT_UPLOAD_REPLACE_FILE_NAME("Attachment Upload Replace File Name"),
        BUTTON_NAME("Button Name"),
        BUTTON_TYPE("Button Type"),
        CABRILLO_ENVIRONMENT_TYPE("Cabrillo Environment Type"),
        CABRILLO_FUNCTION_NAME("Cabrillo Function Name"),
        CABRILLO_URL("Cabrillo Url"),
        CHART_TITLE("Chart Title"),
        CHART_TYPE("Chart Type"),
        DEEP_LINK_TYPE("Deep Link Type"),
        DESCRIPTION("Description"),
        ENFORCE_STEP_SIZE_ENABLED("Enforce Step Size Enabled"),
        FILTER_CATEGORIES_DEFINED("Filter Categories Defined"),
        FILTER_FIELDS_COUNT("Filter Fields Count"),
        FILTER_SORT_NAME("Filter Sort Name"),
        FUNCTION_ID("Function Id"),
        FUNCTION_NAME("Function Name"),
        FUNCTION_TYPE("Function Type"),
        HAS_DEFAULT_VALUE("Has Default Value"),
        INDOOR_POSITIONING("Indoor Positioning"),
        INPUT_ACTION_ATTACHMENT_AMOUNT("Input Action Attachment Amount"),
        INPUT_ATTACHMENT_AMOUNT("Input Attachment Amount"),
        INPUT_FORM_ID("Input Form Id"),
        INPUT_FORM_NAME("Input Form Name"),
        INPUT_FORM_SCREEN_PAGES_AMOUNT("Input Form Screen Pages Amount"),
        INPUT_LABEL("Input Label"),
        INPUT_NAME("Input Name"),
        LAUNCHER_SCREEN_NAME("Launcher Screen Name"),
        LOCATION("Location"),
        LOCATION_PROVIDER("Location Provider"),
        LOCATION_TRACKING_STATUS("Location Tracking Status"),
        LOCATION_TRACKING_TYPE("Location Tracking Type"),
        LOGIN_COUNT("Login Count"),
        MAP_INITIAL_VIEW("Map Initial View"),
        MAP_MRP("Map Mrp"),
        MAP_MRP_RADIUS("Map Mrp Radius"),
        MAP_NUMBER_OF_PINS("Map Number Of Pins"),
        MAP_NUMBER_OF_RECORDS("Map Number Of Records"),
        MAP_POI_MAX_DISTANCE("Map Poi Max Distance"),
        OFFLINE_METHOD("Offline Method"),
        OFFLINE_MODE("Offline Mode"),
        PRELOGIN_LANDING_PAGE("Prelogin Landing Page"),
        REFINE_ACTION("Refine Action"),
        RESPONSE("Response"),
        SAVED_TO_FAILED_FILES("Saved To Failed Files"),
        SCOPE_ID("Scope Id"),
        SCOPE_NAME("Scope Name"),
        SCREEN_ID("Screen Id"),
        SCREEN_ID_TRIGGER("Screen Id Trigger"),
        SCREEN_NAME("Screen Name"),
        SCREEN_NAME_TRIGGER("Screen Name Trigger"),
        SCREEN_TYPE("Screen Type"),
        SCREEN_TYPE_TRIGGER("Screen Type Trigger"),
        SEGMENT_ID("Segment Id"),
        SEGMENT_NAME("Segment Name"),
        SEGMENT_ORDER("Segment Order"),
        SLIDER_TYPE("Slider Type"),
        SWIPE("Swipe"),
        THUMBS_DOWN("Thumbs Down"),
        THUMBS_UP("Thumbs Up"),
        TOTAL_ATTACHMENT_UPLOAD_SIZE("Total Attachment Upload Size"),
        USER_FULL_NAME("User Full Name"),
        USER_ID("User Id"),
        USER_TYPE("User Type"),
        VISUAL_STEPS_ENABLED("Visual Steps Enabled"),
        ACTION_LABEL("Action Label"),
        ACTION_STATE("Action State"),
        ACTION_STATUS("Action Status"),
        ACTION_TYPE("Action Type"),
        APPLET_ID("Applet Id"),
        ATTACHMENT_SOURCE_CAMERA("Camera"),
        CHART_ORIENTATION("Chart Orientation"),
        DEEP_LINK("Deep Link"),
        DOCUMENT_ID("Document Id"),
        FEEDBACK_ACTION("Feedback Action"),
        ITEM_ID("Item Id"),
        LOCAL_NOTIFICATION_TYPE("Local Notification Type"),
        METHOD("Method"),
        NOTIFICATION("Notification"),
        NOTIFICATION_NAME("Notification Name"),
        REDIRECTION_TITLE("Redirection Title"),
        SEARCH_QUERY("Search Query"),
        SEARCH_TYPE("Search Type"),
        POPUP_ID("Popup Id"),
        POPUP_NAME("Popup Name"),
        TRIGGER("Trigger"),
        VALUE("Value"),
        ;

        val value: String get() = key
        val keyString: String get() = key

        fun key(): String = key
    }

    enum class ScreenType(val value: String) {
        ALP("Alp"),
        BROWSER("Browser"),
        CALENDAR("Calendar"),
        CALENDAR2("Calendar2"),
        CELLS("Cells"),
        CHART_TEMPLATE("Chart Template"),
        CUSTOM_MAP("Custom Map"),
        INPUT_FROM("Input From"),
        LAUNCHER_SCREEN("Launcher Screen"),
        LIST("List"),
        MAP("Map"),
        RECORD("Record"),
        ;

        fun screenName(): String = value

        fun getAnalyticsName(): String = value

        fun getAsString(): String = value
    }

    /** Events reported by the sdk's own jobs (uploads, offline cache, searches, push). */
    enum class Event(val key: String) {
        CACHE_UPDATED_SUCCESSFULLY("Cache Updated Successfully"),
        FILE_UPLOAD_ERROR("File Upload Error"),
        PHOTO_SEARCH_START("Photo Search Start"),
        PUSH_NOTIFICATIONS("Push Notifications"),
        VOICE_SEARCH_START("Voice Search Start"),
    }

    /** Property names the search screens add to their events. */
    enum class EventProperty(val value: String) {
        SEARCH_TYPE("Search Type"),
    }

    /** Outcome values of the RESPONSE property. */
    enum class ResponseStatus(val value: String) {
        SUCCESS("Success"),
        FAILURE("Failed"),
    }

    /** Who uses the app, as the session reports it. */
    enum class UserType(val value: String) {
        USER("User"),
    }

    /** Events of an impersonation session, from its start to its end. */
    enum class ImpersonationActions(val key: String) {
        START_IMPERSONATION("Start Impersonation"),
        END_IMPERSONATION("End Impersonation"),
    }

    /** Property names of the impersonation events. */
    enum class ImpersonationParam(val key: String) {
        DURATION("Duration"),
    }

    /** Names of the events the screens report. */
    enum class EventName(val value: String) {
        ACTION_INPUT_CLICK("Action Input Click"),
        APP_LAUNCH("App Launch"),
        CABRILLO_WEB_TO_NATIVE_FUNCTION("Cabrillo Web To Native Function"),
        DATA_VISUALIZATION_CHART_PREVIEW("Data Visualization Chart Preview"),
        GENIUS_RESULT_CLICK("Genius Result Click"),
        GO_OFFLINE_TAPPED("Go Offline Tapped"),
        MOBILE_WEB_CLOSE("Mobile Web Close"),
        NOW_ASSIST_CONTEXT_MENU_FEEDBACK_BUTTON_TAPPED("Now Assist Context Menu Feedback Button Tapped"),
        OPEN_CHART_APPLET("Open Chart Applet"),
        QUICK_ACTION_TAPPED("Quick Action Tapped"),
        SEARCH_COMPLETE("Search Complete"),
        SEARCH_RESULT_CLICK("Search Result Click"),
        SEARCH_START("Search Start"),
        USER_LOGIN("User Login"),
    }

    /** Property names of the data visualization and universal link events. */
    enum class EventAttribute(val value: String) {
        DATA_SOURCE_TYPE("Data Source Type"),
        DATA_VISUALIZATION_SECTION_ORIENTATION("Data Visualization Section Orientation"),
        DATA_VISUALIZATION_TITLE("Data Visualization Title"),
        DATA_VISUALIZATION_TYPE("Data Visualization Type"),
        OFFLINE_MODE("Offline Mode"),
        SCREEN_ID("Screen Id"),
        SCREEN_NAME("Screen Name"),
        ULINK_ORIGINATING_LINK("Ulink Originating Link"),
        ULINK_SCREEN_ID("Ulink Screen Id"),
        ULINK_SCREEN_TYPE("Ulink Screen Type"),
    }

    /** Whether a notification action opened the app or ran in the background. */
    enum class ActionState(val keyString: String) {
        FOREGROUND("Foreground"),
        BACKGROUND("Background"),
    }

    /** The outcome of a notification action. */
    enum class ActionStatus(val keyString: String) {
        SUCCESS("Success"),
        ERROR("Error"),
    }

    /** What opened the app. */
    enum class LaunchSource(val keyString: String) {
        PUSH_NOTIFICATION("Push Notification"),
    }

    /** The kinds of notification the app posts itself. */
    enum class LocalNotificationType(val keyString: String) {
        CACHE_EXPIRED("Cache Expired"),
    }

    /** What a screen was opened from. */
    enum class ScreenSource(val keyString: String) {
        PUSH_NOTIFICATION("Push Notification"),
    }

    /** Events of the indoor map, location tracking, deep link and document screens. */
    enum class Disabled(val eventName: String) {
        ATTACHMENT_ANNOTATION_APPLIED("Attachment Annotation Applied"),
        CANCEL_DOWNLOAD("Cancel Download"),
        CLICK_RESERVABLE_SPACE("Click Reservable Space"),
        CLOSE_INDOOR_MAPS("Close Indoor Maps"),
        CLOSE_RESERVATION_MAP("Close Reservation Map"),
        DESELECT_SPACE("Deselect Space"),
        LOCATION_TRACKING_STATUS("Location Tracking Status"),
        LOCATION_TRACKING_TYPE("Location Tracking Type"),
        MAP_SCREEN_OPEN("Map Screen Open"),
        MOBILE_APP_STORE_AWARE_DEEPLINK("Mobile App Store Aware Deeplink"),
        OPEN_INDOOR_MAP("Open Indoor Map"),
        OPEN_MAP_FOR_RESERVATION("Open Map For Reservation"),
        OPEN_ROUTE_OVERVIEW("Open Route Overview"),
        OPEN_SORTING_DIALOG("Open Sorting Dialog"),
        OPEN_STEP_DIRECTIONS("Open Step Directions"),
        PAGE_NAVIGATION_MENU_OPEN("Page Navigation Menu Open"),
        PARAMETER_SCREEN_ACTION("Parameter Screen Action"),
        SELECT_RESERVABLE_SPACE("Select Reservable Space"),
        SHOW_MORE_TAPPED("Show More Tapped"),
        SWITCH_FLOOR("Switch Floor"),
        UNIVERSAL_LINK_SCREEN_OPENED("Universal Link Screen Opened"),
        VIEW_SELECTED_SPACES("View Selected Spaces"),
    }

    /** Events of the taps on the screens' cells. */
    enum class ActionEvent(val value: String) {
        SELECT_ONE_TAP("Select One Tap"),
    }

    /** Events of the notifications, barcode scanning and chart screens. */
    enum class AnalyticsEvent(val keyString: String) {
        ALL_NOTIFICATIONS_DISABLED("All Notifications Disabled"),
        APP_LAUNCH_EXTERNAL("App Launch External"),
        BARCODE_INPUT_TYPE("Barcode Input Type"),
        BARCODE_TYPE("Barcode Type"),
        DATA_VISUALIZATION_CHART_SCREEN_DRILL_DOWN("Data Visualization Chart Screen Drill Down"),
        DATA_VISUALIZATION_CHART_SCREEN_OPEN("Data Visualization Chart Screen Open"),
        INDIVIDUAL_NOTIFICATION_DISABLED("Individual Notification Disabled"),
        LOCAL_NOTIFICATION_TAPPED("Local Notification Tapped"),
        NOTIFICATION_ACTION("Notification Action"),
        NOTIFICATION_SCREEN_FUNCTION_TAP("Notification Screen Function Tap"),
        PUSH_NOTIFICATION_TAPPED("Push Notification Tapped"),
    }

    /** Events of the screens that report through [trackEvent] with their own names. */
    enum class AnalyticsEvents(val value: String) {
        FAVORITE_SCREEN_OPEN("Favorite Screen Open"),
        POPUP_ACTION_TAPPED("Popup Action Tapped"),
        POPUP_VIEWED("Popup Viewed"),
        RE_AUTHENTICATION_ACTION_EXECUTED("Re-Authentication Action Executed"),
        RE_AUTHENTICATION_BUTTON_TAPPED("Re-Authentication Button Tapped"),
        TAP_CHART_PREVIEW("Tap Chart Preview"),
    }

    /** The kind of content of a tapped carousel item. */
    enum class MediaType(val value: String) {
        IMAGE("Image"),
        VIDEO("Video"),
        TEXT("Text"),
    }

    /** The web platform a web screen runs on; its name is the screen name reported for it. */
    enum class WebPlatform(private val platformName: String) {
        UXF("UXF"),
        MESP("MESP"),
        UNKNOWN("Unknown"),
        ;

        fun getName(): String = platformName
    }

    /** The web environment named in the web-to-native function events. */
    enum class EnvironmentName(val value: String) {
        UXF("UXF"),
        LEGACY("Legacy"),
    }
}
