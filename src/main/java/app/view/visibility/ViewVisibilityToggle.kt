package app.view.visibility

import android.view.View

/**
 * Both methods do nothing when the view is already in the target state.
 */
interface ViewVisibilityToggle {
    /**
     * If [View] is not visible, sets it to visible.
     */
    fun show(view: View)

    /**
     * If [View] is not gone, sets it to gone.
     */
    fun hide(view: View)
}
