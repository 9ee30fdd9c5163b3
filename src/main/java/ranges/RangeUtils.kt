package ranges

/**
 * Range helpers.
 */
object RangeUtils {
    /** The closed range from [start] to [end]. */
    fun rangeOf(start: Float, end: Float): ClosedFloatingPointRange<Float> = start..end
}
