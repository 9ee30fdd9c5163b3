package app.calendar

import java.time.LocalDate

/**
 * A suspending action on a date of the calendar picker (a selected or focused date; null when
 * there is none), run by the picker's effects.
 */
interface SuspendFn {
    suspend fun invoke(it: LocalDate?)
}

/**
 * A suspending action without argument, run by the calendar picker's effects.
 */
interface SuspendFn0 {
    suspend fun invoke()
}
