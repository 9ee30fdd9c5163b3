/*
 * Checks a choice input through the Create incident form: the row starts on its default choice, a
 * tap lists every choice, picking one returns to the form showing it, and submitting stores the
 * choice's value, not its label, in the instance's new incident.
 */
package com.zennetec.mobilesky

import android.os.Looper
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The Create incident form's Priority is a choice input: a tap opens the list of its choices,
 * picking one shows it in the row, and Submit writes its value into the new incident.
 */
@RunWith(RobolectricTestRunner::class)
class ChoiceInputTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun pickPriority() {
        val tabs = phone.signIn()
        val root = tabs.window.decorView
        phone.tap(root, "Create incident")
        phone.idleUntil(5000) { "Priority" in phone.shownTexts(root) }
        // The form opens with the default choice already filled in.
        assertEquals("4 - Low", phone.valueOf(root, "Priority"))
        phone.tap(root, "Priority")
        phone.idleUntil(3000) { "1 - Critical" in phone.shownTexts(root) }
        val listed = phone.shownTexts(root)
        assertTrue(listed.toString(), listOf("1 - Critical", "2 - High", "3 - Moderate", "4 - Low").all { it in listed })

        phone.tap(root, "2 - High")
        // the list closes 300 ms after the pick
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The form's own fields back on screen show that the list has closed.
        phone.idleUntil(3000) { "Short description" in phone.shownTexts(root) }
        assertEquals("2 - High", phone.valueOf(root, "Priority"))

        // The first view with this id in the tree is taken as the short description field.
        val description = root.findViewById<EditText>(R.id.value_edit_text)!!
        assertTrue(description.requestFocus())
        description.setText("Projector in room 2 flickers")
        phone.idle(300)
        phone.tap(root, "Submit")
        // Submitting is asynchronous, so the instance's incident records are polled until the new
        // one appears.
        phone.idleUntil(5000) { phone.instanceRecords("incident").any { it.get("short_description")?.asString == "Projector in room 2 flickers" } }
        val incident = phone.instanceRecords("incident").firstOrNull { it.get("short_description")?.asString == "Projector in room 2 flickers" }
        assertNotNull(phone.instanceRecords("incident").toString(), incident)
        // The row showed the label "2 - High"; the record holds the plain value "2".
        assertEquals(incident.toString(), "2", incident!!.get("priority")?.asString)
    }
}
