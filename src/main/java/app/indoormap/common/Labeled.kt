/*
 * Contract for types that can supply a String label through label().
 */
package app.indoormap.common

interface Labeled {
    fun label(): String
}
