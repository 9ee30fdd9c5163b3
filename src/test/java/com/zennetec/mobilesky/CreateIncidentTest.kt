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
 * Home's "Create incident" row opens the instance's input form (a parameter document); the user
 * fills in the short description and submits it: the instance runs the create action and holds
 * the new incident.
 */
@RunWith(RobolectricTestRunner::class)
class CreateIncidentTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun createIncidentFromHome() {
        val tabs = phone.signIn()
        phone.tap(tabs.window.decorView, "Create incident")
        phone.idle(3000)
        val root = tabs.window.decorView
        val texts = phone.texts(root)
        assertTrue(texts.toString(), "Short description" in texts && "Priority" in texts && "4 - Low" in texts)
        val description = root.findViewById<EditText>(R.id.value_edit_text)
        assertNotNull(description)
        // the user taps the field and types
        assertTrue(description!!.requestFocus())
        description.setText("Laptop screen flickers")
        phone.idle(500)
        phone.click(phone.findText(root, "Submit")!!, 0)
        phone.idle(4000)
        val log = File("target/instance-server.log").readText()
        assertTrue(log, Regex("POST /api/now(/v2)?/sg/writeback\\S* -> 200").containsMatchIn(log))
        val incident = phone.instanceRecords("incident").firstOrNull { it.get("short_description")?.asString == "Laptop screen flickers" }
        assertNotNull(phone.instanceRecords("incident").toString(), incident)
        assertEquals("4", incident!!.get("priority").asString)
        assertEquals("1", incident.get("state").asString)
        // the action's message shows on Home once the screen underneath has settled (the app waits 800 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(phone.texts(root).toString(), "Incident created" in phone.texts(root))
    }

    /** The stand-in's incident table as the Table API gives it to the seeded user. */
}
