/*
 * Reasons a refresh was requested; every trigger sets checkInstanceUpgrade to true except
 * UpgradeRefresh, whose caller chooses it.
 */
package app.refresh3

sealed class RefreshTrigger(val checkInstanceUpgrade: Boolean) {
    data class AlpRefresh(val alpId: String): RefreshTrigger(true)

    object StartupRefresh : RefreshTrigger(true)

    data class OfflineSync(val isOffline: Boolean): RefreshTrigger(true)

    class UpgradeRefresh(checkInstanceUpgrade: Boolean) : RefreshTrigger(checkInstanceUpgrade)

    object DelayedRefresh : RefreshTrigger(true)
}
