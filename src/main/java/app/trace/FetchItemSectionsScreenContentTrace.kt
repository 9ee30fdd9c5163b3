/*
 * Singleton Firebase trace "FetchItemSectionsScreenContent", listed in the debug drawer.
 */
package app.trace

object FetchItemSectionsScreenContentTrace : Trace2(
    "FetchItemSectionsScreenContent",
    visibleForDebugDrawer = true
)
