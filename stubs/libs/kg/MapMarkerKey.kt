// Stand-in for the indoor map SDK's marker key (scrambled package kg), which no registry here
// serves: the key a marker is stored and later removed under.
package kg

data class MapMarkerKey(val key: String)
