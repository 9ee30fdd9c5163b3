/*
 * Singleton Firebase trace "AppRefresh_InstanceUpgrade", listed in the debug drawer.
 */
package app.trace

object AppRefreshInstanceUpgradeTrace :
    Trace2("AppRefresh_InstanceUpgrade", visibleForDebugDrawer = true)
