/*
 * Singleton Firebase trace "OpenFavorites", listed in the debug drawer.
 */
package app.trace

object OpenFavoritesTrace : Trace2("OpenFavorites", visibleForDebugDrawer = true)
