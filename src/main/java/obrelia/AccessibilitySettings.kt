/*
 * Settings that add an accessibility flag to the card and time-format flags.
 */
package obrelia

interface AccessibilitySettings : DeviceTimeFormat, CardsFeature {
    fun getIsAccessibilityEnabled(): Boolean
}
