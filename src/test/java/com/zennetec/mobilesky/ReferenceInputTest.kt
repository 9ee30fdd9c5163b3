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
import java.io.File
import java.time.Duration

/**
 * The Create incident form's Assignment group is a reference input: a tap opens the list of the
 * instance's groups, picking one fills the input, and Submit writes the group's record id into the
 * new incident.
 */
@RunWith(RobolectricTestRunner::class)
class ReferenceInputTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun pickAssignmentGroup() {
        val tabs = phone.signIn()
        val root = tabs.window.decorView
        phone.click(phone.findText(root, "Create incident")!!, 0)
        phone.idleUntil(5000) { phone.findText(root, "Assignment group") != null }
        phone.click(phone.findText(root, "Assignment group")!!, 0)
        phone.idleUntil(5000) { phone.findText(root, "Network") != null }
        val listed = phone.texts(root)
        assertTrue(listed.toString(), "Service Desk" in listed && "Network" in listed && "Hardware" in listed)
        assertTrue(File("target/instance-server.log").readText().contains("POST /api/now/sg/reference_list -> 200"))

        phone.click(phone.findText(root, "Network")!!, 0)
        // the list closes 300 ms after the pick
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        phone.idleUntil(3000) { phone.findText(root, "Short description") != null }
        assertNotNull("the form is back with the group picked", phone.findText(root, "Network"))

        val description = root.findViewById<EditText>(R.id.value_edit_text)!!
        assertTrue(description.requestFocus())
        description.setText("Wi-Fi drops in the lobby")
        phone.idle(300)
        phone.click(phone.findText(root, "Submit")!!, 0)
        phone.idleUntil(5000) { phone.instanceRecords("incident").any { it.get("short_description")?.asString == "Wi-Fi drops in the lobby" } }
        val incident = phone.instanceRecords("incident").firstOrNull { it.get("short_description")?.asString == "Wi-Fi drops in the lobby" }
        assertNotNull(phone.instanceRecords("incident").toString(), incident)
        assertEquals("b1c2d3e4f5a60718293a4b5c6d7e8f02", incident!!.get("assignment_group")?.asString)
    }

    /** The stand-in's incident table as the Table API gives it to the seeded user. */
}
