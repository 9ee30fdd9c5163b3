/*
 * Maps a value to its fraction of min..max; 5 in 0..10 gives 0.5.
 */
package app.injection.domain

fun normalize(
    actualValue: Float,
    min: Float,
    max: Float
): Float = (actualValue - min) / (max - min)
