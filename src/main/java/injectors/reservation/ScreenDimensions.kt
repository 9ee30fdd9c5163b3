/*
 * Holds the map and carousel container heights and derives map paddings from them.
 */
package injectors.reservation

data class ScreenDimensions(
    val mapContainerHeight: Double,
    val carouselContainerHeight: Double
) {
    fun toPaddings(): List<Double> {
        // Heights of 800 and 200 give 300, and only the fourth entry is non-zero.
        val mapPaddingBottom = (mapContainerHeight - carouselContainerHeight) / 2
        return listOf(
            0.0,
            0.0,
            0.0,
            mapPaddingBottom
        )
    }

    companion object
}
