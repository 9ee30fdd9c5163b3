package com.zennetec.mobilesky

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The global search from the Home tab's header: a typed query shows the matching records of the data file. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun aQueryShowsTheMatchingIncidentsOnly() {
        val tabs = phone.signIn()
        // the Home tab's applet launcher has a search config: its header shows the search icon
        val searchIcon = tabs.findViewById<View>(R.id.action_search)!!
        assertEquals(View.VISIBLE, searchIcon.visibility)
        searchIcon.performClick()
        phone.idle(1000)
        // the user touches the field (the window goes into touch mode, as a tap puts it), types the query and presses Enter
        val field = tabs.findViewById<EditText>(R.id.searchField)!!
        val window = field.rootView.parent
        window.javaClass.getDeclaredMethod("ensureTouchMode", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(window, true)
        field.setText("VPN")
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        phone.idle(3000)
        val results = phone.texts(tabs.findViewById(R.id.idSearchResults)!!)
        assertTrue(results.toString(), results.containsAll(listOf("INC0010002", "VPN drops every hour")))
        assertFalse(results.toString(), results.any { it in listOf("INC0010001", "INC0010003", "INC0010004") })
    }
}
