package com.zennetec.mobilesky

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A row of the "My incidents" list opens its record's form, which shows the record's values. */
@RunWith(RobolectricTestRunner::class)
class RecordFormTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun tappingARowShowsTheRecordsForm() {
        val tabs = phone.signIn()
        val bar = phone.bottomNavigation(tabs.window.decorView)!!
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.first { it.title == "My incidents" }.itemId
        phone.idle(4000)
        // the user taps the row of INC0010001
        var row: View = find(tabs.window.decorView) { it is TextView && it.isShown && it.text.toString() == "INC0010001" }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        phone.idle(4000)
        val shown = phone.shownTexts(tabs.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Short description", "Email not syncing on phone", "Priority", "2")))
        assertTrue(shown.toString(), "VPN drops every hour" !in shown)
    }

    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }
}
