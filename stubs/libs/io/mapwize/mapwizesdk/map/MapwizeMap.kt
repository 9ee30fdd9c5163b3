// Stand-in for the Mapwize indoor map SDK's map object (io.mapwize.mapwizesdk.map), which no
// registry here serves: the map state store only keeps a reference to it.
package io.mapwize.mapwizesdk.map

class MapwizeMap
