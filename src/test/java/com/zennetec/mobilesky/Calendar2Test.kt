package com.zennetec.mobilesky

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.mobilesky.ui.documents.templates.calendar2.Calendar2TemplateFragment
import java.time.LocalDate
import java.time.YearMonth
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Home's "Incident agenda" row opens the agenda calendar (Template-Calendar2) over the incidents by
 * their update day: December 2025 gets its day counters, and once 14 December is picked the agenda
 * lists that day's incidents.
 */
@RunWith(RobolectricTestRunner::class)
class Calendar2Test {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun theAgendaListsTheIncidentsOfThePickedDay() {
        val tabs = phone.signIn()
        phone.tap(tabs.window.decorView, "Incident agenda")
        phone.idle(3000)
        val screen = phone.shown<Calendar2TemplateFragment>(tabs)
        assertTrue(phone.shownTexts(screen.requireView()).toString(), "Incident agenda" in phone.shownTexts(tabs.window.decorView))
        // the month picker (compose, which these view tests can't swipe or tap) pages back to
        // December 2025 and the user picks the 14th: the calls its pager and its day make
        val day = LocalDate.of(2025, 12, 14)
        screen.viewModel.onDatePickerVisibleMonthChange(YearMonth.of(2025, 12))
        phone.idleUntil(4000) { screen.viewModel.hasEvents(day) }
        assertTrue(screen.viewModel.hasEvents(day))
        screen.viewModel.onDateSelected(day)
        phone.idleUntil(4000) { screen.viewModel.calendarItemsLive.value!!.count { it.date == day && it is app.calendar2.CalendarItem.EventItem } == 4 }
        // the agenda under the picker lists the day's incidents: the user scrolls it to the day's first entry
        val agenda = phone.find(screen.requireView()) { it is RecyclerView } as RecyclerView
        (agenda.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(screen.agendaAdapter.positionOf(day) + 1, 0)
        phone.idle(300)
        val shown = phone.texts(agenda)
        assertTrue(shown.toString(), shown.containsAll(listOf("INC0010001", "Email not syncing on phone")))
    }
}
