/*
 * Singleton Firebase trace "InstanceSwitch_InstanceSelect", listed in the debug drawer.
 */
package app.trace

object InstanceSwitchInstanceSelectTrace :
    Trace2("InstanceSwitch_InstanceSelect", visibleForDebugDrawer = true)
