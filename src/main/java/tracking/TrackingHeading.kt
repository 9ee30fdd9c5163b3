/*
 * State holder that is either Idle or Tracking, which carries a Heading.
 */
package tracking

import gg.Heading

sealed class TrackingHeading {

    object Idle: TrackingHeading()

    data class Tracking(val heading: Heading): TrackingHeading()
}
