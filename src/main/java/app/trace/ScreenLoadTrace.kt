/*
 * Defines screen-load traces that target the Appsee backend instead of the default Firebase. Each
 * nested object stands for one screen type: that name becomes the trace name, every object carries
 * the type "Screen Load", and none shows in the debug drawer. ScreenTypeMapper.traceForScreenType
 * picks one of these objects from a document template type. Each id is a random UUID created once,
 * when its object is first accessed, and then kept for the rest of the process.
 */
package app.trace

/**
 * Open so the nested objects can subclass it; key is passed on as Trace2.name, so
 * MapScreenLoadTrace produces a trace named "Map".
 */
open class ScreenLoadTrace(
    val id: String,
    private val key: String, // Screen type this trace is named after
    val type: String,
    isVisibleForDebugDrawer: Boolean
) : Trace2(key, isVisibleForDebugDrawer, apiType = TraceBackend.Appsee) {

    /**
     * traceForScreenType never returns this object, so it is reached only by naming it directly.
     */
    object LauncherScreenLoadTrace : ScreenLoadTrace(
        ScreenTypeMapper.newUuid(),
        "Launcher",
        "Screen Load",
        isVisibleForDebugDrawer = false
    )

    object MobileWebScreenLoadTrace : ScreenLoadTrace(
        ScreenTypeMapper.newUuid(),
        "Mobile Web",
        "Screen Load",
        isVisibleForDebugDrawer = false
    )

    object RecordScreenLoadTrace : ScreenLoadTrace(
        ScreenTypeMapper.newUuid(),
        "Record",
        "Screen Load",
        isVisibleForDebugDrawer = false
    )

    object ListScreenLoadTrace : ScreenLoadTrace(
        ScreenTypeMapper.newUuid(),
        "List",
        "Screen Load",
        isVisibleForDebugDrawer = false
    )

    object ChartScreenLoadTrace : ScreenLoadTrace(
        ScreenTypeMapper.newUuid(),
        "Chart",
        "Screen Load",
        isVisibleForDebugDrawer = false
    )

    object CalendarScreenLoadTrace : ScreenLoadTrace(
        ScreenTypeMapper.newUuid(),
        "Calendar",
        "Screen Load",
        isVisibleForDebugDrawer = false
    )

    object MapScreenLoadTrace : ScreenLoadTrace(
        ScreenTypeMapper.newUuid(),
        "Map",
        "Screen Load",
        isVisibleForDebugDrawer = false
    )

    object CustomMapScreenLoadTrace : ScreenLoadTrace(
        ScreenTypeMapper.newUuid(),
        "Custom Map",
        "Screen Load",
        isVisibleForDebugDrawer = false
    )

    object InputFormScreenLoadTrace : ScreenLoadTrace(
        ScreenTypeMapper.newUuid(),
        "Input Form",
        "Screen Load",
        isVisibleForDebugDrawer = false
    )
}
