/*
 * Clears an active long-click selection when the user taps empty space or a row whose tag has no
 * text. A gesture detector sees each event that the RecyclerView offers for interception. A single
 * tap is checked against the child under the touch point only while a selection is active.
 */
package com.zennetec.nowchat.ui.menu

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.ui.models.InlineViewModel

class TouchOffLongClickItemTouchListener(
    recyclerView: RecyclerView,
    private val longClickMenuManager: LongClickMenuManager,
) : RecyclerView.OnItemTouchListener {

    private val detector: GestureDetector = run {
        val simpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                if (!longClickMenuManager.isLongClickActive()) return false
                val viewUnder = recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                val tag: InlineViewModel? = viewUnder?.tag as? InlineViewModel
                // A row with text returns false, so this listener does not claim that tap.
                return if(viewUnder == null || tag?.stringRepresentation == null) {
                    longClickMenuManager.reset(recyclerView.context)
                    true
                } else {
                    false
                }
            }
        }
        GestureDetector(recyclerView.context, simpleOnGestureListener)
    }

    /**
     * Passing the detector's result through means the RecyclerView intercepts only when a tap has
     * just cleared the selection.
     */
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        return detector.onTouchEvent(motionEvent)
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
