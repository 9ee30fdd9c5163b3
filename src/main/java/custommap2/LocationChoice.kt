/*
 * Names two options, CurrentLocation and GetDirections, with no data attached to either.
 */
package custommap2

enum class LocationChoice {
    CurrentLocation,
    GetDirections
}
