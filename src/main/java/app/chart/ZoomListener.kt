/*
 * Declares callbacks for a horizontal transition with its scale, and for visibility changes.
 */
package app.chart

interface ZoomListener {
    fun onTransitionChanged(transitionX: Float, scaleX: Float)
    fun onVisibilityChanged(visible: Boolean)
}
