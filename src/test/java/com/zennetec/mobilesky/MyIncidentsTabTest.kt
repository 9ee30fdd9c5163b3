/*
 * Selects the "My incidents" item of the bottom navigation after sign-in. It checks that the tab
 * lists the user's incidents, leaves out another incident, and sets the toolbar title.
 */
package com.zennetec.mobilesky

import org.junit.After
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The "My incidents" tab of the tabbed home: the list document of the incidents open and assigned to the user. */
@RunWith(RobolectricTestRunner::class)
class MyIncidentsTabTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun theTabShowsTheUsersOpenIncidents() {
        val tabs = phone.signIn()
        val bar = phone.bottomNavigation(tabs.window.decorView)!!
        // Setting selectedItemId selects the tab the way a tap does; `first` throws if no item has
        // this title.
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.first { it.title == "My incidents" }.itemId
        phone.idle(4000)
        val shown = phone.texts(tabs.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("INC0010001", "Email not syncing on phone", "INC0010002", "VPN drops every hour")))
        // INC0010003 must be absent from the whole window, not only the list.
        assertFalse(shown.toString(), "INC0010003" in shown)
        // The `?.` turns a missing toolbarTitle view into the text "null", so the assertion fails
        // rather than throws.
        assertEquals("My incidents", tabs.findViewById<TextView>(R.id.toolbarTitle)?.text.toString())
    }
}
