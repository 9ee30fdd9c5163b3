package directionsegment

import fentelin.DirectionSegment

/** The route's direction segments, in route order, as the fentelin screen draws them. */
data class DirectionSegmentUiModel(val segments: List<DirectionSegment>)
