/*
 * Fades a gradient view in as a linear list scrolls away from its top. attach saves the gradient
 * and layout manager and registers the listener; each scroll then reads the first visible position
 * and the first child's top to set visibility and alpha.
 */
package app.inject

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.utils.ViewUtils
import kotlin.math.abs

class GradientScrollListener : RecyclerView.OnScrollListener() {
    private var gradientView: View? = null
    private var layoutManager: LinearLayoutManager? = null

    fun attach(recyclerView: RecyclerView, gradient: View) {
        gradientView = gradient
        recyclerView.addOnScrollListener(this)
        // Null when the layout manager is not linear, so onScrolled returns at once.
        layoutManager = recyclerView.layoutManager as? LinearLayoutManager
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (layoutManager == null) return
        if (gradientView == null) return
        val gradientViewHeight = gradientView!!.getHeight()
        val firstCompletelyVisublePost = layoutManager!!.findFirstVisibleItemPosition()
        val firstVisiblePostView = layoutManager!!.getChildAt(0)
        val posTop = if (firstVisiblePostView != null) firstVisiblePostView.getTop() else 0
        // True at position 0 with a top at or below zero, or at a negative position such as
        // NO_POSITION on an empty list.
        if ((firstCompletelyVisublePost != 0 || posTop >= 0) && firstCompletelyVisublePost <= 0) {
            gradientView!!.setVisibility(View.INVISIBLE)
            return
        }
        gradientView!!.setVisibility(View.VISIBLE)
        val scrolledPos = ViewUtils.convertDimension(abs(posTop))
        // Partial alpha only while position 0 has moved less than the gradient's height, e.g. 40
        // over 100 gives 0.4; otherwise 1.
        val alphaValue =
            if (firstCompletelyVisublePost == 0 && scrolledPos / gradientViewHeight < 1) {
                scrolledPos / gradientViewHeight.toFloat()
            } else {
                1f
            }
        gradientView!!.setAlpha(alphaValue)
    }
}
