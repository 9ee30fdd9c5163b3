/*
 * Holds a string resource id and the three values formatted into it.
 */
package app.sheet.contentdescription

data class WelmeNoContentDescription(
    val welmeNoContentDescriptionTemplate: Int,
    val estimatedTravelTime: String,
    val remainingTravelDistance: String,
    val estimatedTimeOfArrival: String,
)
