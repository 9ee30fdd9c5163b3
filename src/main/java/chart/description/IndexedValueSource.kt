/*
 * Defines a source that returns an integer value for a given index.
 */
package chart.description

interface IndexedValueSource {
    fun valueAt(index: Int): Int
}
