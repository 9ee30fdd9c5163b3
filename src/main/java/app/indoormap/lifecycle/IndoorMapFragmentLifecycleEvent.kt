package app.indoormap.lifecycle

import androidx.fragment.app.FragmentActivity

/**
 * A visibility change or the detach of the indoor map fragment, with the activity that hosts it.
 */
sealed class IndoorMapFragmentLifecycleEvent(val activity: FragmentActivity) {

    class IndoorMapFragmentVisibleEvent(activity: FragmentActivity) : IndoorMapFragmentLifecycleEvent(activity)

    class IndoorMapFragmentHiddenEvent(activity: FragmentActivity) : IndoorMapFragmentLifecycleEvent(activity)

    class IndoorMapFragmentDetachedEvent(activity: FragmentActivity) : IndoorMapFragmentLifecycleEvent(activity)
}
