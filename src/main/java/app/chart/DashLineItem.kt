/*
 * Immutable dash width and gap length, compared by value as a data class.
 */
package app.chart

data class DashLineItem(val width: Float, val space: Float)
