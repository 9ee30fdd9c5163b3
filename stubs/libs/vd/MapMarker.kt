// Stand-in for the indoor map SDK's marker (scrambled package vd), which no registry here serves:
// a marker placed on the map at a coordinate with an icon.
package vd

data class MapMarker(val latitude: Double, val longitude: Double, val icon: String)
