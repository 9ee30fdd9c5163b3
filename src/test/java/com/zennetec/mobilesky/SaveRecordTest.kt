package com.zennetec.mobilesky

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** On the incident form, Save asks for the short description; the instance's record takes the new text and the form shows it. */
@RunWith(RobolectricTestRunner::class)
class SaveRecordTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun savingAnEditedShortDescriptionUpdatesTheRecord() {
        val tabs = phone.signIn()
        val bar = phone.bottomNavigation(tabs.window.decorView)!!
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.first { it.title == "My incidents" }.itemId
        phone.idle(4000)
        tap(tabs.window.decorView, "INC0010001")
        phone.idle(4000)
        tap(tabs.window.decorView, "Save")
        phone.idle(1000)
        // the text field for the short description starts with the record's value
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(phone.shownTexts(sheet).toString(), "Short description" in phone.shownTexts(sheet))
        val field = find(sheet) { it is EditText } as EditText
        assertEquals("Email not syncing on phone", field.text.toString())
        field.setText("Email sync fails after update")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        phone.idle(4000)
        val log = File("target/instance-server.log").readText()
        assertTrue(log, "POST /api/now/sg/writeback?ActionId=act-update -> 200" in log)
        // the form shows the record as the instance holds it now
        assertEquals("Email sync fails after update", valueOf(tabs.window.decorView, "Short description"))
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
