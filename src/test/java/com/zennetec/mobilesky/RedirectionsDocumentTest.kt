package com.zennetec.mobilesky

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Home's "IT links" row opens a form whose page is a Template-Redirections document: its links
 * are listed, and a tap on one opens the document it names (the open incidents' list).
 */
@RunWith(RobolectricTestRunner::class)
class RedirectionsDocumentTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun theLinksDocumentListsItsLinksAndOpensOne() {
        val tabs = phone.signIn()
        // the user scrolls Home down to the row and taps it
        phone.tap(tabs.window.decorView, "IT links")
        phone.idle(4000)
        val links = phone.shownTexts(tabs.window.decorView)
        assertTrue(links.toString(), links.containsAll(listOf("IT links", "Every open incident", "Incidents assigned to me")))
        // the user taps the first link
        phone.tap(tabs.window.decorView, "Every open incident")
        phone.idle(4000)
        val shown = phone.shownTexts(tabs.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("INC0010001", "INC0010002", "INC0010003")))
        assertFalse(shown.toString(), "INC0010004" in shown)
    }
}
