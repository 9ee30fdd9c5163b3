/*
 * A location button is either hidden or visible with its LocationButtonInfo.
 */
package app.locationbutton

sealed class LocationButtonState {
  object Hidden : LocationButtonState()

  data class Visible(val locationButtonInfo: LocationButtonInfo) : LocationButtonState()
}
