package com.zennetec.mobilesky

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Home's "IT services" row opens a form whose page is a Template-Sections document: its section
 * lists the items of the list document it names (the open incidents), and a tap on an item opens
 * that record's form.
 */
@RunWith(RobolectricTestRunner::class)
class SectionsDocumentTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun theSectionsDocumentListsItsSectionsItemsAndOpensOne() {
        val tabs = phone.signIn()
        // the user scrolls Home down to the row and taps it
        phone.tap(tabs.window.decorView, "IT services")
        phone.idle(4000)
        val menu = phone.shownTexts(tabs.window.decorView)
        assertTrue(menu.toString(), menu.containsAll(listOf("IT services", "Incidents in progress", "INC0010001", "INC0010002", "INC0010003")))
        assertFalse(menu.toString(), "INC0010004" in menu)
        // the user taps the item of INC0010001
        phone.tap(tabs.window.decorView, "INC0010001")
        phone.idle(4000)
        val shown = phone.shownTexts(tabs.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Short description", "Email not syncing on phone", "Priority", "2")))
    }
}
