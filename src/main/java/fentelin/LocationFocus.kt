/*
 * Where the camera centres: nowhere yet, on the user, or on the destination.
 */
package fentelin

enum class LocationFocus {
    None,
    UserLocationOnly,
    DestinationOnly
}
