/*
 * Combines all the settings interfaces into one type that is implemented once.
 */
package obrelia

interface MobileSettings :
    AccessibilitySettings,
    NotificationSettings,
    SearchSettings,
    CardsProvider,
    TimeFormatSettings,
    CardsSettings,
    TimeFormatProvider,
    ObreLiaConsumer,
    OfflineSettings
