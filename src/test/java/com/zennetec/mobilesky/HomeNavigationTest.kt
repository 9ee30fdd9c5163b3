package com.zennetec.mobilesky

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A navigation row of the Home tab opens its redirection: "All open incidents" shows the incidents in states 1-3; "My incidents" shows its badge. */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun tappingAllOpenIncidentsShowsTheOpenIncidents() {
        val tabs = phone.signIn()
        // the "My incidents" row carries the badge of the user's open incidents (INC0010001, INC0010002)
        assertTrue(find(tabs.window.decorView) { it is ViewGroup && it.isShown && phone.texts(it).let { t -> "My incidents" in t && "2" in t && "All open incidents" !in t } } != null)
        // the user taps the Home tab's "All open incidents" row
        var row: View = find(tabs.window.decorView) { it is TextView && it.isShown && it.text.toString() == "All open incidents" }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        phone.idle(4000)
        val shown = phone.shownTexts(tabs.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("INC0010001", "INC0010002", "INC0010003")))
        assertFalse(shown.toString(), "INC0010004" in shown)
    }

    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }
}
