/*
 * Maps a segment's position in a route to the drawable used for each of its two end labels. Only
 * the route's outer ends get the edge drawable.
 */
package app.directions

import app.res.DrawableIds2

class DefaultSegmentLabelProvider : SegmentLabelProvider {
    override fun getStartLabelRes(directionSegmentSequencePosition: DirectionSegmentPosition): Int {
        return when (directionSegmentSequencePosition) {
            // The start of the first segment is the route's start, so it gets the edge label.
            // Middle and Last fall through to the inner label.
            DirectionSegmentPosition.First -> DrawableIds2.edgeLabelRes
            else -> DrawableIds2.innerLabelRes
        }
    }

    override fun getEndLabelRes(directionSegmentSequencePosition: DirectionSegmentPosition): Int {
        return when (directionSegmentSequencePosition) {
            // This mirrors the start label. Only the last segment's end is the route's end, so
            // First and Middle get the inner label.
            DirectionSegmentPosition.Last -> DrawableIds2.edgeLabelRes
            else -> DrawableIds2.innerLabelRes
        }
    }
}
