/*
 * Singleton Firebase trace "AppRefresh_ZTA", listed in the debug drawer.
 */
package app.trace

object AppRefreshZtaTrace : Trace2("AppRefresh_ZTA", visibleForDebugDrawer = true)
