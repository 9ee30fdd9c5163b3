// Stand-in for CalendarDefaults of the calendar compose library (com.kizitonwose.calendar:compose).
// The registry here serves only 2.5.0, which is built against Compose foundation 1.6: its paged
// fling uses SnapPositionInLayout and the 1.6 SnapLayoutInfoProvider, both gone from foundation 1.7
// that the app uses. Same members and JVM names as 2.5.0, written against the 1.7 snapping API:
// a paged calendar snaps each month/week to the start of the list and never flings past the next one.
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object CalendarDefaults {

    @Composable
    private fun pagedFlingBehavior(state: LazyListState): FlingBehavior {
        val snappingLayout = remember(state) {
            CalendarSnapLayoutInfoProvider(SnapLayoutInfoProvider(state, SnapPosition.Start))
        }
        return rememberSnapFlingBehavior(snappingLayout)
    }

    @Composable
    private fun continuousFlingBehavior(): FlingBehavior = ScrollableDefaults.flingBehavior()

    @Composable
    fun flingBehavior(isPaged: Boolean, state: LazyListState): FlingBehavior =
        if (isPaged) pagedFlingBehavior(state) else continuousFlingBehavior()
}

// No approach animation: the fling settles on the nearest item instead of skipping several.
private fun CalendarSnapLayoutInfoProvider(snapLayoutInfoProvider: SnapLayoutInfoProvider): SnapLayoutInfoProvider =
    object : SnapLayoutInfoProvider by snapLayoutInfoProvider {
        override fun calculateApproachOffset(velocity: Float, decayOffset: Float): Float = 0f
    }
