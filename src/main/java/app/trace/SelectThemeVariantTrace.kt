package app.trace

/**
 * Singleton Firebase trace "SelectThemeVariant", listed in the debug drawer.
 */
object SelectThemeVariantTrace : Trace2("SelectThemeVariant", visibleForDebugDrawer = true)
