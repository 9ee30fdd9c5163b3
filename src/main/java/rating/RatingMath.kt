package rating

/**
 * Ratings count from 1 (0 means no rating); icons are indexed from 0. So rating 3 is the icon at
 * index 2, and rating 0 gives index -1, which matches no icon.
 */
object RatingMath {
    fun toIndex(rating: Int): Int = rating - 1

    fun toRating(index: Int): Int = index + 1
}
