package com.zennetec.mobilesky

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The Create incident form's Due date is a date input: a tap opens the date picker, the picked
 * day shows in the row, and Submit writes it into the new incident.
 */
@RunWith(RobolectricTestRunner::class)
class DateInputTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun pickDueDate() {
        val tabs = phone.signIn()
        val root = tabs.window.decorView
        phone.click(phone.findText(root, "Create incident")!!, 0)
        phone.idleUntil(5000) { phone.findText(root, "Due date") != null }
        phone.click(phone.findText(root, "Due date")!!, 0)
        phone.idle(300)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertTrue(picker.isShowing)
        picker.updateDate(2026, 11, 24)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        phone.idle(300)
        val row = phone.findText(root, "Due date")!!.parent as ViewGroup
        val shown = phone.texts(row).filter { it.isNotEmpty() && it != "Due date" }
        assertTrue(shown.toString(), shown.any { "24" in it && "2026" in it })

        val description = root.findViewById<EditText>(R.id.value_edit_text)!!
        assertTrue(description.requestFocus())
        description.setText("Badge reader at the side door")
        phone.idle(300)
        phone.click(phone.findText(root, "Submit")!!, 0)
        phone.idleUntil(5000) { phone.instanceRecords("incident").any { it.get("short_description")?.asString == "Badge reader at the side door" } }
        val incident = phone.instanceRecords("incident").firstOrNull { it.get("short_description")?.asString == "Badge reader at the side door" }
        assertNotNull(phone.instanceRecords("incident").toString(), incident)
        assertTrue(incident.toString(), incident!!.get("due_date")?.asString.orEmpty().startsWith("2026-12-24"))
    }

    /** The stand-in's incident table as the Table API gives it to the seeded user. */
}
