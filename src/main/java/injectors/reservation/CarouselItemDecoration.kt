/*
 * Pads the first and last carousel items so each can sit centred in the RecyclerView, while middle
 * items keep the default offsets.
 */
package injectors.reservation

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CarouselItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val itemWidth = view.layoutParams.width
        // Half the leftover width: a parent of 1080 and an item of 800 give 140.
        val offset = (parent.width - itemWidth) / 2
        // With a single item, position 0 matches first, so only its left side is padded.
        when (position) {
            0 -> {
                outRect.left = offset
            }
            state.itemCount - 1 -> {
                outRect.right = offset
            }
        }
    }
}
