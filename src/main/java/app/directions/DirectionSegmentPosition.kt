/*
 * Where a segment sits in its route, which drives the choice of label drawables.
 */
package app.directions

enum class DirectionSegmentPosition {
    First,
    Middle,
    Last
}
