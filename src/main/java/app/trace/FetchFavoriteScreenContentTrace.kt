/*
 * Singleton Firebase trace "FetchFavoriteScreenContent", listed in the debug drawer.
 */
package app.trace

object FetchFavoriteScreenContentTrace : Trace2(
    "FetchFavoriteScreenContent", visibleForDebugDrawer = true
)
