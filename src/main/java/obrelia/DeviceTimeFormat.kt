/*
 * Single flag that tells whether the device's own time format should be used.
 */
package obrelia

interface DeviceTimeFormat {
    fun shouldHonorDeviceTimeFormat(): Boolean
}
