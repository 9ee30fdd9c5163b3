/*
 * Pairs a reference value's original text with its normalized slider position.
 */
package app.injection.domain

data class ReferencePoint(
    val value: String,
    val position: Float
)
