/*
 * Classifies a segment index by comparing it with the list bounds. For three segments, 0 gives
 * First, 2 gives Last and 1 gives Middle. Index 0 is tested first, so a one-segment list resolves
 * to First.
 */
package app.directions

import fentelin.DirectionSegment

class DefaultSegmentPositionResolver : SegmentPositionResolver {
    override fun resolvePosition(observedSegmentIndex: Int, directionSegments: List<DirectionSegment>): DirectionSegmentPosition {
        return when {
            observedSegmentIndex == 0 -> DirectionSegmentPosition.First
            observedSegmentIndex == directionSegments.size - 1 -> DirectionSegmentPosition.Last
            else -> DirectionSegmentPosition.Middle
        }
    }
}
