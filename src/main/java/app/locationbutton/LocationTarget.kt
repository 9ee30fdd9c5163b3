/*
 * Two possible targets: the current location or a destination.
 */
package app.locationbutton

enum class LocationTarget {
  CurrentLocation,
  Destination
}
