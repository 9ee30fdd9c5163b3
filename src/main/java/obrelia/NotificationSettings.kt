/*
 * Adds a notifications flag to the cards and time-format flags.
 */
package obrelia

interface NotificationSettings : CardsFeature, DeviceTimeFormat {
    fun getIsNotificationsEnabled(): Boolean
}
