/*
 * Turns a segment's index in its list into a position within the route.
 */
package app.directions

import fentelin.DirectionSegment

interface SegmentPositionResolver {
    fun resolvePosition(observedSegmentIndex: Int, directionSegments: List<DirectionSegment>): DirectionSegmentPosition
}
