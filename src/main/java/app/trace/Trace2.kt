/*
 * Trace2 is the base of every named performance trace. It holds the event name, whether the debug
 * drawer lists the trace, and the TraceBackend it targets, which is Firebase unless a subclass
 * passes another, as ScreenLoadTrace passes Appsee. Most traces are singleton objects, nested here
 * or in their own files, so each name maps to one shared instance. NamedTrace and ApiCallTrace
 * instead build a new instance for each runtime string. Tracer methods take these objects to start
 * and record traces.
 */
package app.trace

/**
 * Instrumentation trace event names for performance monitoring in this application.
 */
abstract class Trace2(
    val name: String,
    val visibleForDebugDrawer: Boolean,
    val apiType: TraceBackend = TraceBackend.Firebase
) {
    /**
     * The second positional argument is visibleForDebugDrawer; true means the debug drawer lists
     * this trace.
     */
    object SaveAndLoginToLaunchAuthScreenTrace : Trace2("SaveAndLoginToLaunchAuthScreen", true)

    object UserLoginToShimmerGoneTrace : Trace2("UserLoginToShimmerGone", true)

    object AppLaunchToShimmerGoneTrace : Trace2("AppLaunchToShimmerGone", true)

    object RefreshALPTrace : Trace2("RefreshALP", true)

    // ALP screen load
    object LoadVisualizationsForAlpTrace : Trace2("LoadVisualizationsForAlp", true)

    object RenderCampaignsTrace : Trace2("RenderCampaigns", visibleForDebugDrawer = true)

    // Chart screen load
    object LoadChartsForAlpTrace : Trace2("LoadChartsForAlp", true)

    object RenderChartsInAlpTrace : Trace2("RenderChartsInAlp", true)

    /**
     * Hidden from the debug drawer, unlike the LoadChartTrace and RenderChartTrace objects below
     * it.
     */
    object LoadCalendarTrace : Trace2("LoadCalendar", false)

    object LoadChartTrace : Trace2("LoadChart", true)

    object RenderChartTrace : Trace2("RenderChart", true)

    /**
     * The list and map traces pass false by name and stay out of the debug drawer.
     */
    object LoadListTrace : Trace2("LoadList", visibleForDebugDrawer = false)

    object RenderListTrace : Trace2("RenderList", visibleForDebugDrawer = false)

    object LoadMapTrace : Trace2("LoadMap", visibleForDebugDrawer = false)

    object LoadFormScreenTrace : Trace2("LoadFormScreen", false)

    object RenderFormScreenUITrace : Trace2("RenderFormScreenUI", true)

    object LoadParamScreenTrace : Trace2("LoadParamScreen", true)

    object RenderParamScreenTrace : Trace2("RenderParamScreen", true)

    object CustomMapLoadTrace : Trace2("CustomMapLoad", true)

    object CustomMapDownloadTrace : Trace2("CustomMapDownload", true)

    object CustomMapRenderTrace : Trace2("CustomMapRender", true)

    object CustomMapIdentifyUserPositionTrace : Trace2("CustomMapIdentifyUserPosition", true)

    object ReservationLoadCustomMapFloorListTrace : Trace2("ReservationLoadCustomMapFloorList", true)

    object ReservationLoadCustomMapTrace : Trace2("ReservationLoadCustomMap", true)

    object ReservationCustomMapFloorSwitchTrace : Trace2("ReservationCustomMapFloorSwitch", true)

    object LoadStartLocationCustomMapTrace : Trace2("LoadStartLocationCustomMap", true)

    object LoadCustomMapTrace : Trace2("LoadCustomMap", true)

    object CustomMapFloorSwitchTrace : Trace2("CustomMapFloorSwitch", true)

    object LoadSearchSuggestionTrace : Trace2("LoadSearchSuggestion", true)

    object DeleteSearchSuggestionTrace : Trace2("DeleteSearchSuggestion", true)

    object LoadWritebackTrace : Trace2("LoadWriteback", true)

    object RenderWritebackTrace : Trace2("RenderWriteback", true)

    /**
     * Backend filter traces are hidden from the debug drawer, while the search and writeback
     * traces around them are shown.
     */
    object BackendFilterRequestTrace : Trace2("BackendFilterRequest", false)

    object RenderBackendFilterItemUITrace : Trace2("RenderBackendFilterItemUI", false)

    object LoadWebViewTrace : Trace2("LoadWebView", visibleForDebugDrawer = true)

    object ShowSearchResultsTrace : Trace2("ShowSearchResults", true)

    object ShowNextPageSearchResultsTrace : Trace2("ShowNextPageSearchResults", true)

    // Video cell trace
    object VideoMediaCellTrace : Trace2("VideoMediaCell", visibleForDebugDrawer = true)

    object OpenALPTrace : Trace2("OpenALP", true)

    object OpenAppletTrace : Trace2("OpenApplet", true)

    object OpenParameterScreenTrace : Trace2("OpenParameterScreen", true)

    object WriteBackActionTrace : Trace2("WriteBackAction", true)

    /**
     * This is a class, not an object, and Trace2 does not override equals. Two NamedTrace
     * instances with the same name are therefore unequal, so compare them by name.
     */
    class NamedTrace(name: String, visibleForDebugDrawer: Boolean) : Trace2(
        name,
        visibleForDebugDrawer
    )

    object CreateSingleItemViewTrace : Trace2(
        "CreateSingleItemView",
        visibleForDebugDrawer = false
    )

    object CreateSingleSegmentItemViewTrace : Trace2(
        "CreateSingleSegmentItemView",
        visibleForDebugDrawer = false
    )

    object PullToRefreshTrace : Trace2("PullToRefresh", true)

    /**
     * Adds the "API_" prefix, so apiName "getUser" gives the trace name "API_getUser". Equality is
     * by reference, as with NamedTrace.
     */
    class ApiCallTrace(apiName: String, visibleForDebugDrawer: Boolean) : Trace2(
        "API_$apiName",
        visibleForDebugDrawer
    )

    /**
     * Telem_ traces keep underscore names and are hidden from the debug drawer.
     */
    object TelemScreenLoadTrace : Trace2("Telem_Screen_Load", false)

    object EnvironmentsActivityVisibleTrace : Trace2(
        "EnvironmentsActivityVisible",
        visibleForDebugDrawer = true
    )
    object AddEnvironmentFragmentVisibleTrace : Trace2(
        "AddEnvironmentFragmentVisible",
        visibleForDebugDrawer = true
    )

    /**
     * Uses named arguments; this is the same Trace2 constructor and backend as the positional
     * objects.
     */
    object FetchParameterScreenContentTrace : Trace2(
        name = "FetchParameterScreenContent", visibleForDebugDrawer = true
    )
    object TelemFunctionExecutionTrace : Trace2("Telem_Function_Execution", false)
}
