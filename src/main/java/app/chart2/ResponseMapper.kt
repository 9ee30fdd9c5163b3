/*
 * Converts one response of type T into a list of E items.
 */
package app.chart2

fun interface ResponseMapper<E, T> {
    fun mapResponse(response: T): List<E>
}
