/*
 * Singleton Firebase trace "FetchAllFavorites", listed in the debug drawer.
 */
package app.trace

object FetchAllFavoritesTrace : Trace2("FetchAllFavorites", visibleForDebugDrawer = true)
