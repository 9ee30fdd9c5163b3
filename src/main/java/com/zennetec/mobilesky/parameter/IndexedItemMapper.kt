package com.zennetec.mobilesky.parameter

/**
 * Applies the mapper to the item at the given index of the list.
 */
class IndexedItemMapper(val mapper: (Any?) -> Any?, val items: List<Any?>) : (Int) -> Any? {
    /**
     * An out-of-range index throws from the list access before the mapper runs.
     */
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
