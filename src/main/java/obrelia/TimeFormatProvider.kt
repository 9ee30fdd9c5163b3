/*
 * Exposes only the device time-format flag, adding nothing else.
 */
package obrelia

interface TimeFormatProvider : DeviceTimeFormat
