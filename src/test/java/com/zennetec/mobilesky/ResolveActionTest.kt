package com.zennetec.mobilesky

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The incident form's Resolve button runs the instance's resolve action on the record. */
@RunWith(RobolectricTestRunner::class)
class ResolveActionTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun resolveRunsTheActionAndTheRecordIsResolved() {
        val tabs = phone.signIn()
        val bar = phone.bottomNavigation(tabs.window.decorView)!!
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.first { it.title == "My incidents" }.itemId
        phone.idle(4000)
        tap(tabs.window.decorView, "INC0010001")
        phone.idle(4000)
        assertEquals("1", valueOf(tabs.window.decorView, "State"))
        tap(tabs.window.decorView, "Resolve")
        phone.idle(4000)
        val log = File("target/instance-server.log").readText()
        assertTrue(log, "POST /api/now/sg/writeback?ActionId=act-resolve -> 200" in log)
        // the form shows the record as the instance holds it now: resolved
        assertEquals("6", valueOf(tabs.window.decorView, "State"))
    }

    /** The text shown after a field's title. */
    private fun valueOf(root: View, title: String): String {
        val shown = phone.shownTexts(root)
        return shown[shown.indexOf(title) + 1]
    }

    /** Taps the shown text: the click goes to the nearest view that takes clicks. */
    private fun tap(root: View, text: String) {
        var view: View = find(root) { it is TextView && it.isShown && it.text.toString() == text }!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }
}
