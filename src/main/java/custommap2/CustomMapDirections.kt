/*
 * Holds a current directions result, the one before it and a list of maps, with equality and
 * hashing based on directions and currentPathMaps only.
 */
package custommap2

import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap

data class CustomMapDirections(
    var previousDirections: MPIDirections? = null,
    var directions: MPIDirections? = null,
    var currentPathMaps: List<MPIMap> = emptyList()
) {
    // Equality and hash ignore previousDirections.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and subclasses, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as CustomMapDirections

        if (directions != other.directions) return false
        if (currentPathMaps != other.currentPathMaps) return false

        return true
    }

    override fun hashCode(): Int {
        // A null directions hashes to 0 through Kotlin's nullable hashCode.
        var result = directions.hashCode()
        result = 31 * result + currentPathMaps.hashCode()
        return result
    }
}
