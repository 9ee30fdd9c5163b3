/*
 * Turns each indoor map fragment lifecycle event into two calls. It first notifies
 * BottomNavVisibilityHelper with the matching BottomNavVisibilityHelperEvent, then locks screen
 * orientation through OrientationController. Both calls use the activity carried by the event. The
 * visible event locks portrait, while the hidden and detached events lock landscape.
 */
package app.indoormap.lifecycle

import app.orientation.OrientationController
import tabs.visibility.BottomNavVisibilityHelper
import tabs.visibility.BottomNavVisibilityHelperEvent

/**
 * Reacts to IndoorMapFragment lifecycle events
 *
 */
class IndoorMapLifecycleEventHandler(
    private val bottomNavVisibilityHelper: BottomNavVisibilityHelper,
    private val indoorMapRotationExecutor: OrientationController
) : IndoorMapFragmentLifecycleListener {
    override fun handleLifecycleEvent(
        indoorMapFragmentLifecycleEvent: IndoorMapFragmentLifecycleEvent
    ) {
        // Each event subtype goes to its own handler. No other work is done here.
        when (indoorMapFragmentLifecycleEvent) {
            is IndoorMapFragmentLifecycleEvent.IndoorMapFragmentVisibleEvent -> handleVisibleEvent(indoorMapFragmentLifecycleEvent)
            is IndoorMapFragmentLifecycleEvent.IndoorMapFragmentHiddenEvent -> handleHiddenEvent(indoorMapFragmentLifecycleEvent)
            is IndoorMapFragmentLifecycleEvent.IndoorMapFragmentDetachedEvent -> handleDetachedEvent(indoorMapFragmentLifecycleEvent)
        }
    }

    /**
     * A detached fragment reports FentelinFragmentDetached and then locks landscape, the same
     * orientation as the hidden case.
     */
    private fun handleDetachedEvent(fentelinFragmentDetachedEvent: IndoorMapFragmentLifecycleEvent.IndoorMapFragmentDetachedEvent) {
        bottomNavVisibilityHelper.onBottomNavVisibilityEvent(
            fentelinFragmentDetachedEvent.activity,
            BottomNavVisibilityHelperEvent.FentelinFragmentDetached
        )
        indoorMapRotationExecutor.lockLandscape(fentelinFragmentDetachedEvent.activity)
    }

    /**
     * The hidden case reports FentelinFragmentHidden before the landscape lock is applied.
     */
    private fun handleHiddenEvent(fentelinFragmentHiddenEvent: IndoorMapFragmentLifecycleEvent.IndoorMapFragmentHiddenEvent) {
        bottomNavVisibilityHelper.onBottomNavVisibilityEvent(
            fentelinFragmentHiddenEvent.activity,
            BottomNavVisibilityHelperEvent.FentelinFragmentHidden
        )
        indoorMapRotationExecutor.lockLandscape(fentelinFragmentHiddenEvent.activity)
    }

    /**
     * The only path that locks portrait, applied after the bottom nav helper learns the fragment
     * is visible.
     */
    private fun handleVisibleEvent(fentelinFragmentVisibleEvent: IndoorMapFragmentLifecycleEvent.IndoorMapFragmentVisibleEvent) {
        bottomNavVisibilityHelper.onBottomNavVisibilityEvent(
            fentelinFragmentVisibleEvent.activity,
            BottomNavVisibilityHelperEvent.FentelinFragmentVisible
        )
        indoorMapRotationExecutor.lockPortrait(fentelinFragmentVisibleEvent.activity)
    }
}
