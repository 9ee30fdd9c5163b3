/*
 * Checks that MPIData.fromVenueResponse decodes venue JSON and links maps, groups, polygons, nodes
 * and locations by id while dropping unknown ids. Also checks how MPIBlueDotStateChange is decoded
 * from ordinals.
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class MPIDataTest {

    /**
     * Each list holds one dangling reference: group nope on map m2, entrance missing on polygon
     * p1, and polygon gone on location l1.
     */
    private val venue = """
        {
          "maps": [{"id": "m1", "name": "Ground", "shortName": "G", "group": "g1"},
                   {"id": "m2", "name": "Annex", "shortName": "A", "group": "nope"}],
          "mapGroups": [{"id": "g1", "name": "Main"}],
          "nodes": [{"id": "n1", "map": "m1"}, {"id": "n2", "map": "m1"}],
          "polygons": [{"id": "p1", "map": "m1", "entrances": [{"id": "n1"}, {"id": "missing"}]},
                       {"id": "p2", "map": "m1"}],
          "locations": [{"id": "l1", "categories": [], "nodes": [{"node": "n2", "map": "m1"}],
                         "polygons": [{"id": "p1"}, {"id": "gone"}]}],
          "vortexes": []
        }
    """.trimIndent()

    @Test
    fun venueDataLinksMapsPolygonsAndLocationsAndDropsUnknownIds() {
        val data = MPIData.fromVenueResponse(MPIVenueResponse(venue))!!

        val ground = data.maps[0]
        assertEquals("g1", ground.group?.id)
        // The links run both ways: the group lists its maps, and p1 lists the location that points
        // to it.
        assertEquals(listOf(ground), ground.group?.maps)
        // An unknown group id leaves the map with a null group instead of failing the decode.
        assertNull(data.maps[1].group)

        val p1 = data.polygons[0]
        assertEquals(listOf("n1"), p1.entrances.map { it.id })
        val location = data.locations[0]
        assertEquals(listOf(p1), location.polygons)
        assertEquals(listOf("n2"), location.nodes.map { it.id })
        assertSame(location, p1.locations.single())
        assertTrue(data.polygons[1].entrances.isEmpty())
        assertTrue(data.polygons[1].locations.isEmpty())
    }

    @Test
    fun wrappedVenueResponseDecodesAndGarbageGivesNull() {
        // fromVenueResponse also accepts a string holding the serialized MPIVenueResponse wrapper.
        val wrapped = Json.encodeToString(MPIVenueResponse.serializer(), MPIVenueResponse(venue))
        assertEquals(listOf("m1", "m2"), MPIData.fromVenueResponse(wrapped)!!.maps.map { it.id })
        assertNull(MPIData.fromVenueResponse("not json"))
        // Well-formed JSON of the wrong shape, with maps given as a number, also gives null.
        assertNull(MPIData.fromVenueResponse(MPIVenueResponse("{\"maps\": 3}")))
    }

    @Test
    fun blueDotStateChangeResolvesOrdinalsAndKeepsAbsentOnesNull() {
        // name 2 is taken as an ordinal into MPIBlueDotState, and reason 1 resolves to
        // NO_POSITIONS_PROVIDED.
        val change = Json.decodeFromString(MPIBlueDotStateChange.serializer(), """{"name": 2, "reason": 1}""")
        assertEquals(MPIBlueDotState.values()[2], change.name)
        assertEquals(MPIBlueDotStateReason.NO_POSITIONS_PROVIDED, change.reason)
        assertNull(change.markerVisibility)
    }
}
