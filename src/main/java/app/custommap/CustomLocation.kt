package app.custommap

import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable.MPINode
import kotlin.math.sqrt

/**
 * Declares the current location of the user
 */
class CustomLocation(
    /**
     * The latitude value of the user location
     */
    val latitude: Double,
    /**
     * The longitude value of the user location
     */
    val longitude: Double,
    /**
     * The floor of the user location
     */
    val floor: Int,
    /**
     * The accuracy of the user location
     */
    val accuracy: Double
) {
    /**
     * Threshold on which user is considered on same location as a map node
     */
    private val proximityThreshold: Int = 10

    /**
     * Calculates the distance between the current location and a provided node, scaled by the map's x scale
     * @param map The [MPIMap] on which the current location is plotted
     * @param node The [MPINode] to plot to
     *
     * @return Distance between current location and provided node
     */
    private fun distanceToNode(map: MPIMap, node: MPINode): Double? {
        // Any missing input (scale, coordinate or node position) yields null rather than a partial
        // distance.
        val scale = map.x_scale ?: return null
        val coordinate = map.createCoordinate(latitude, longitude)
        val endX = node.x
        val endY = node.y
        if (coordinate == null || endX == null || endY == null) return null
        val dx = endX - coordinate.x
        val dy = endY - coordinate.y
        // Euclidean distance in map units, multiplied by the x scale; for example dx 3 and dy 4
        // with scale 2 give 10.
        return sqrt(dx * dx + dy * dy) * scale
    }

    /**
     * Returns if the current location is close to the provided nearsteNode or not
     * @param map The [MPIMap] on which the current location is plotted
     * @param nearestNode The [MPINode] that is the nearest to the current location
     *
     * @return True If the current location is close to the provided nearsteNode
     */
    fun isWithinRange(map: MPIMap?, nearestNode: MPINode?): Boolean {
        // A missing map or node is never treated as being in range.
        if (map != null && nearestNode != null){
            val distance = distanceToNode(map, nearestNode)
            return if (distance != null){
                // Strictly less than the threshold of 10, so a distance of exactly 10 is out of
                // range.
                distance < proximityThreshold
            } else {
                false
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomLocation) return false

        // Doubles are compared with compareTo so that NaN equals NaN and 0.0 differs from -0.0,
        // matching Double.hashCode.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (floor != other.floor) return false
        return accuracy.compareTo(other.accuracy) == 0
    }

    override fun hashCode(): Int {
        // Combines all four fields that equals compares, keeping equal locations at equal hash
        // codes.
        return ((latitude.hashCode() * 31 + longitude.hashCode()) * 31 + floor.hashCode()) * 31 + accuracy.hashCode()
    }

    /**
     * @return Returns a string that describes the current location
     */
    override fun toString(): String {
        return "CustomLocation(lat=$latitude, long=$longitude, floor=$floor, accuracy=$accuracy)"
    }


}
