/*
 * State holder that is either Idle or Tracking, which carries an IndoorLocation.
 */
package tracking

import indoor.location.IndoorLocation

sealed class TrackingLocation {

    object Idle: TrackingLocation()

    data class Tracking(val providedLocation: IndoorLocation): TrackingLocation()
}
