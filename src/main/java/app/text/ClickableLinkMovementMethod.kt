/*
 * Makes ClickableSpans in a TextView react to touch. A press selects the span's text, a release
 * fires the span's click, and a press or release away from any span clears the selection. The
 * companion creates one shared instance lazily.
 */
package app.text

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // Converts view coordinates to layout coordinates by subtracting padding and adding
            // scroll; for example, x=50 with left padding 10 and scrollX 0 gives 40.
            val tempX = x - widget.totalPaddingLeft + widget.scrollX
            val tempY = y - widget.totalPaddingTop + widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(tempY)
            val off = layout.getOffsetForHorizontal(line, tempX.toFloat())
            // A zero-width range returns the spans touching that offset, and only the first one is
            // used.
            val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget)
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(links[0]),
                        buffer.getSpanEnd(links[0])
                    )
                }
                // Marks the touch as handled.
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        // Moves, cancels and touches away from links return false, and the superclass handler is
        // never called.
        return false
    }

    companion object {
        /**
         * Created on the first read of getInstance and reused after that.
         */
        private var instance: ClickableLinkMovementMethod? = null

        val getInstance: MovementMethod
            get() {
                if (instance == null) {
                    instance = ClickableLinkMovementMethod()
                }
                return instance!!
            }
    }
}
