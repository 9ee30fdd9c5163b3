/*
 * Supplies drawable resource ids for a segment's start and end labels, chosen by the segment's
 * position.
 */
package app.directions

interface SegmentLabelProvider {
    fun getStartLabelRes(directionSegmentSequencePosition: DirectionSegmentPosition): Int
    fun getEndLabelRes(directionSegmentSequencePosition: DirectionSegmentPosition): Int
}
