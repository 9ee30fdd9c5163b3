package com.zennetec.mobilesky

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding an instance by its URL and signing in, against the instance server stand-in (stubs/instance-server). */
@RunWith(RobolectricTestRunner::class)
class AddInstanceTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun anInstanceThatAnswersIsSavedAndTheSeededUserSignsIn() {
        val tabs = phone.signIn()
        // the tabbed home shows the tabs of the instance's user client
        val menu = phone.bottomNavigation(tabs.window.decorView)!!.menu
        assertEquals(listOf("Home", "My incidents", "Favorites", "Notifications", "Settings"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // and its Home tab the applet launcher's navigation section
        assertTrue(phone.texts(tabs.window.decorView).containsAll(listOf("Incidents", "My incidents", "All open incidents")))
    }
}
