/*
 * Single flag that tells whether offline mode is enabled.
 */
package obrelia

interface OfflineSettings {
    fun getIsOfflineEnabled(): Boolean
}
