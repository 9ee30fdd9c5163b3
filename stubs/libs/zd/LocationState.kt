// Stand-in for the indoor map SDK's user-location states (scrambled package zd), which no registry
// here serves: the user is located, with a location whose coordinate may not be known yet.
package zd

sealed class LocationState {
    data class Located(val location: Location) : LocationState()
    object Unknown : LocationState()
}

data class Location(val coordinate: Coordinate?)

data class Coordinate(val latitude: Double, val longitude: Double)
