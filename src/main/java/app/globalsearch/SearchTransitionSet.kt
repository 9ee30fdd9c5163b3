/*
 * Runs bounds and transform changes together as one 300 ms transition with fast-out-slow-in
 * easing. Everything is set in init, so each injected instance is ready to use as is.
 */
package app.globalsearch

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet
import javax.inject.Inject

class SearchTransitionSet @Inject constructor() : TransitionSet() {
    private val changeTransform: ChangeTransform

    init {
        setOrdering(ORDERING_TOGETHER)
        setInterpolator(FastOutSlowInInterpolator())
        setDuration(300L)

        addTransition(ChangeBounds())
        changeTransform = ChangeTransform().also { addTransition(it) }
    }
}
