/*
 * Adds a search flag to the cards and time-format flags.
 */
package obrelia

interface SearchSettings : CardsFeature, DeviceTimeFormat {
    fun getIsSearchEnabled(): Boolean
}
