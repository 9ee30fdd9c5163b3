/*
 * Singleton Firebase trace "InstanceSwitch_DeepLink", listed in the debug drawer.
 */
package app.trace

object InstanceSwitchDeepLinkTrace : Trace2("InstanceSwitch_DeepLink", visibleForDebugDrawer = true)
