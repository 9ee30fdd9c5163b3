/*
 * Singleton Firebase trace "OpenItemSectionsScreen", listed in the debug drawer.
 */
package app.trace

object OpenItemSectionsScreenTrace : Trace2("OpenItemSectionsScreen", visibleForDebugDrawer = true)
