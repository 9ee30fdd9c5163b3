/*
 * Singleton Firebase trace "RenderFavoriteListScreenContent", listed in the debug drawer.
 */
package app.trace

object RenderFavoriteListScreenContentTrace : Trace2(
    "RenderFavoriteListScreenContent",
    visibleForDebugDrawer = true
)
