/*
 * Singleton Firebase trace "InstanceSwitch_WithLogin", listed in the debug drawer.
 */
package app.trace

object InstanceSwitchWithLoginTrace :
    Trace2("InstanceSwitch_WithLogin", visibleForDebugDrawer = true)
