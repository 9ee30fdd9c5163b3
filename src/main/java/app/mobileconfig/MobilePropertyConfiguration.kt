/*
 * Time-display and debouncing flags for mobile screens. Each has a default, so callers set only
 * those that differ.
 */
package app.mobileconfig

data class MobilePropertyConfiguration(
    val showDateTimeInUTC: Boolean = false,
    val mobileCardsShowSeconds: Boolean = true,
    val activityStreamShowSeconds: Boolean = true,
    val recordScreenDetailsShowSeconds: Boolean = true,
    val shouldHonorDeviceTimeFormat: Boolean = false,
    val shouldDisableDebouncing: Boolean = false
)
