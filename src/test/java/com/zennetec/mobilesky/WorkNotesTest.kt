package com.zennetec.mobilesky

import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment
import com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The incident form's Activity page lists the record's journal; a work note the user adds is posted to the record and then listed there. */
@RunWith(RobolectricTestRunner::class)
class WorkNotesTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun anAddedWorkNoteShowsInTheActivityStream() {
        val tabs = phone.signIn()
        phone.openTab(tabs, "My incidents", 4000)
        phone.tap(tabs.window.decorView, "INC0010001", 4000)
        phone.tap(tabs.window.decorView, "Activity", 2000)
        // the stream lists the record's journal: the caller's comment and the work note, with who wrote them
        val stream = phone.shown<ActivityStreamFragment>(tabs)
        val before = phone.shownTexts(stream.requireView())
        assertTrue(before.toString(), before.any { "Beth Agent" in it && "Mail stopped syncing after the phone update." in it })
        assertTrue(before.toString(), before.any { "Ada Admin" in it && "Asked the caller to remove and add the mail account again." in it })
        // the user taps the work note button, writes the note and posts it
        val button = phone.find(stream.requireView()) { it.isShown && it.contentDescription == "Work notes" }!!
        assertTrue(button.width > 0 && button.height > 0)
        phone.click(button, 500)
        val input = shadowOf(tabs).nextStartedActivityForResult
        assertEquals(AddWorkNotesActivity::class.java.name, input.intent.component!!.className)
        val noteScreen = Robolectric.buildActivity(AddWorkNotesActivity::class.java, input.intent).setup().get()
        // the record takes both kinds of note: the screen offers the choice, a work note first
        val kinds = phone.find(noteScreen.window.decorView) { it is RadioGroup } as RadioGroup
        assertEquals("Work notes", noteScreen.findViewById<RadioButton>(kinds.checkedRadioButtonId)!!.text.toString())
        assertTrue(phone.shownTexts(kinds).toString(), "Additional comments" in phone.shownTexts(kinds))
        noteScreen.findViewById<EditText>(android.R.id.edit)!!.setText("Reset the mail profile; syncing again.")
        phone.tap(noteScreen.window.decorView, "Submit", 200)
        assertTrue(noteScreen.isFinishing)
        shadowOf(tabs).receiveResult(input.intent, shadowOf(noteScreen).resultCode, shadowOf(noteScreen).resultIntent)
        phone.idle(4000)
        val log = File("target/instance-server.log").readText()
        assertTrue(log, "POST /api/now/sg/writeback?ActionId=act-work-note -> 200" in log)
        // the stream shows the new work note as the instance lists it now
        val after = phone.shownTexts(phone.shown<ActivityStreamFragment>(tabs).requireView())
        val added = after.indexOfFirst { "Ada Admin" in it && "Reset the mail profile; syncing again." in it }
        assertTrue(after.toString(), added > 0)
        // newest first, under the work notes' heading
        assertEquals(after.toString(), "Work notes", after[added - 1])
    }

    /** Taps the shown text: the click goes to the nearest view that takes clicks. */
}
