package com.zennetec.mobilesky

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar3.CalendarTemplateFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Home's "Incident calendar" row opens the calendar document over the incidents by their update
 * day: the user pages back to the day that has events, the agenda lists that day's incidents and
 * an entry opens its record.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun theCalendarListsTheIncidentsOfThePickedDay() {
        val tabs = phone.signIn()
        // the user scrolls Home down to its Calendar section
        val home = phone.find(tabs.window.decorView) { it is RecyclerView && it.isShown } as RecyclerView
        home.scrollToPosition(home.adapter!!.itemCount - 1)
        phone.idle(500)
        phone.tap(tabs.window.decorView, "Incident calendar")
        phone.idle(4000)
        val screen = phone.shown<CalendarTemplateFragment>(tabs).requireView()
        assertTrue(phone.shownTexts(screen).toString(), "Incident calendar" in phone.shownTexts(screen))
        // the incidents were all updated on 14 December 2025: the user pages back until a day shows events
        val eventDay = { phone.find(screen) { it is TextView && it.isShown && it.contentDescription?.endsWith("has events") == true } }
        for (i in 0 until 60) {
            if (eventDay() != null) break
            phone.tap(screen, "\u2039")
        }
        val day = eventDay() as TextView
        assertEquals("14", day.text.toString())
        phone.click(day, 1000)
        // the agenda under the month lists that day's incidents: the first, and the last further down
        assertTrue(phone.shownTexts(screen).toString(), phone.shownTexts(screen).containsAll(listOf("INC0010001", "Email not syncing on phone")))
        val agenda = phone.find(screen) { it is RecyclerView } as RecyclerView
        assertEquals(4, agenda.adapter!!.itemCount)
        agenda.scrollToPosition(3)
        phone.idle(300)
        assertTrue(phone.shownTexts(screen).toString(), phone.shownTexts(screen).containsAll(listOf("INC0010004", "New laptop request")))
        // a tap on an entry opens its record's form
        phone.tap(screen, "INC0010004")
        phone.idle(4000)
        val shown = phone.shownTexts(tabs.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Short description", "New laptop request")))
    }
}
