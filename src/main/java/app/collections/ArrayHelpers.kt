package app.collections

object ArrayHelpers {
    /**
     * The array's only element, or null when it is empty or holds more than one.
     */
    fun <T> singleOrNull(array: Array<T>): T? = if (array.size == 1) array[0] else null
}
