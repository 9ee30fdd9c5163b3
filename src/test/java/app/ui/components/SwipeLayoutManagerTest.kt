/*
 * Checks that the listener adapter of SwipeLayoutManager tracks which rows are open and, when a
 * row starts opening, closes the other rows.
 */
package app.ui.components

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.daimajia.swipe.SwipeLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwipeLayoutManagerTest {

    /**
     * Counts close() calls instead of animating, so the tests can see exactly which rows were
     * asked to close.
     */
    private class RecordingSwipeLayout(context: Context) : SwipeLayout(context) {
        var closes = 0
        override fun close() {
            closes++
        }
    }

    private fun layout() = RecordingSwipeLayout(RuntimeEnvironment.getApplication())

    @Test
    fun openingOneRowClosesTheOpenOthersOnce() {
        val listener = SwipeLayoutManager.SwipeListenerAdapter(SwipeLayoutManager())
        val first = layout()
        val second = layout()
        val opening = layout()
        listener.onOpen(first)
        listener.onOpen(second)
        listener.onOpen(opening)

        // Only first and second are closed; opening was in the open set too, but it is skipped.
        listener.onStartOpen(opening)

        assertEquals(1, first.closes)
        assertEquals(1, second.closes)
        assertEquals(0, opening.closes)

        // The open set was emptied, so a later open closes nothing until rows report again.
        listener.onStartOpen(layout())
        assertEquals(1, first.closes)
    }

    @Test
    fun aClosedRowIsNotClosedAgain() {
        val listener = SwipeLayoutManager.SwipeListenerAdapter(SwipeLayoutManager())
        val closed = layout()
        listener.onOpen(closed)
        // onClose takes the row out of the open set, so the next onStartOpen has nothing to close.
        listener.onClose(closed)

        listener.onStartOpen(layout())

        assertEquals(0, closed.closes)
    }
}
