/*
 * Singleton Firebase trace "InstanceSwitch_Notification", listed in the debug drawer.
 */
package app.trace

object InstanceSwitchNotificationTrace :
    Trace2("InstanceSwitch_Notification", visibleForDebugDrawer = true)
