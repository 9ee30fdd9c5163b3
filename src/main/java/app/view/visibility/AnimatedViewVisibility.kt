/*
 * Shows or hides a view with an animation loaded from a resource. Each method returns at once when
 * the view is already in the target state, so the animation does not replay. Showing makes the
 * view visible before animating. Hiding starts the animation and then sets the view gone.
 */
package app.view.visibility

import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.res.ThemeAttrs

/**
 * Single responsibility is to set [View]s to visible or gone, with an animation.
 */
class AnimatedViewVisibility : ViewVisibilityToggle {

    override fun show(view: View) {
        if (view.isVisible) {
            return
        }
        val iconAnimation = AnimationUtils.loadAnimation(view.context, ThemeAttrs.attrPrimaryColor)
        view.isVisible = true
        view.startAnimation(iconAnimation)
    }

    override fun hide(view: View) {
        if (view.isGone) {
            return
        }
        val iconAnimation = AnimationUtils.loadAnimation(view.context, ThemeAttrs.attrAccentColor)
        view.startAnimation(iconAnimation)
        view.isGone = true
    }

}
