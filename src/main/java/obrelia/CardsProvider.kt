/*
 * Combines the cards flag with the device time-format flag, adding nothing else.
 */
package obrelia

interface CardsProvider : CardsFeature, DeviceTimeFormat
