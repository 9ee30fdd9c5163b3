/*
 * Names AllTabsScope as the fallback refresh scope when none is configured.
 */
package app.refresh

object RefreshDefaults {
    val defaultScope: RefreshScope = RefreshScope.AllTabsScope
}
