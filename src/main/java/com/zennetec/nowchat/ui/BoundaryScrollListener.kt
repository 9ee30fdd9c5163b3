/*
 * Scroll listener that invokes a callback when the last item of a linear list becomes visible. It
 * stays quiet until both the last visible position and the item count change.
 */
package com.zennetec.nowchat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class BoundaryScrollListener(
    val layoutManager: LinearLayoutManager,
    val onBoundaryListener: () -> Unit
): RecyclerView.OnScrollListener() {
    var previousTotalItemCount: Int = 0
    var previousLastPosition: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount

        // All three conditions must hold. For example, with 20 items and position 19 visible, it
        // fires and records 19 and 20. Later scrolls stay silent until, say, 30 items load and
        // position 29 shows. The initial 0/0 state never fires on an empty list.
        val boundaryRequestRequired =
            lastVisiblePosition != previousLastPosition &&
            totalItemCount != previousTotalItemCount &&
            lastVisiblePosition >= totalItemCount - 1

        if (boundaryRequestRequired) {
            previousLastPosition = lastVisiblePosition
            previousTotalItemCount = totalItemCount
            onBoundaryListener.invoke()
        }
    }
}
