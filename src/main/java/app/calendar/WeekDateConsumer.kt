package app.calendar

import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.lazy.j
import tw.f

class WeekDateConsumer<T>(
    private val scope: CoroutineScope,
    private val controller: j
) : f<T> {




    /**
     * A non-LocalDate value fails the cast with ClassCastException.
     */
    override fun accept(t: T) {
        onDateSelected(t as LocalDate)
    }

    fun onDateSelected(it: LocalDate) {
        // Runs in scope without waiting, so accept returns before controller.z finishes.
        scope.launch {
            controller.z(it)
        }
    }


}
