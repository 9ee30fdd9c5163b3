package com.zennetec.mobilesky

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.zennetec.sdk.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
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
        click(findText(root, "Create incident")!!)
        phone.idleUntil(5000) { findText(root, "Assignment group") != null }
        click(findText(root, "Assignment group")!!)
        phone.idleUntil(5000) { findText(root, "Network") != null }
        val listed = phone.texts(root)
        assertTrue(listed.toString(), "Service Desk" in listed && "Network" in listed && "Hardware" in listed)
        assertTrue(File("target/instance-server.log").readText().contains("POST /api/now/sg/reference_list -> 200"))

        click(findText(root, "Network")!!)
        // the list closes 300 ms after the pick
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        phone.idleUntil(3000) { findText(root, "Short description") != null }
        assertNotNull("the form is back with the group picked", findText(root, "Network"))

        val description = root.findViewById<EditText>(R.id.value_edit_text)!!
        assertTrue(description.requestFocus())
        description.setText("Wi-Fi drops in the lobby")
        phone.idle(300)
        click(findText(root, "Submit")!!)
        phone.idleUntil(5000) { instanceIncidents().any { it.get("short_description")?.asString == "Wi-Fi drops in the lobby" } }
        val incident = instanceIncidents().firstOrNull { it.get("short_description")?.asString == "Wi-Fi drops in the lobby" }
        assertNotNull(instanceIncidents().toString(), incident)
        assertEquals("b1c2d3e4f5a60718293a4b5c6d7e8f02", incident!!.get("assignment_group")?.asString)
    }

    /** The stand-in's incident table as the Table API gives it to the seeded user. */
    private fun instanceIncidents(): List<com.google.gson.JsonObject> {
        val base = EnvironmentManager.getInstance().baseUrl.trimEnd('/')
        val token = URL("$base/oauth_token.do").openConnection() as HttpURLConnection
        token.requestMethod = "POST"
        token.doOutput = true
        token.outputStream.use { it.write(("grant_type=password&client_id=" + URLEncoder.encode("com.zennetec.mobilesky", "UTF-8") + "&username=admin&password=admin").toByteArray()) }
        val access = JsonParser.parseString(token.inputStream.reader().readText()).asJsonObject.get("access_token").asString
        val table = URL("$base/api/now/table/incident").openConnection() as HttpURLConnection
        table.setRequestProperty("Authorization", "Bearer $access")
        return JsonParser.parseString(table.inputStream.reader().readText()).asJsonObject.getAsJsonArray("result").map { it.asJsonObject }
    }

    private fun click(view: View) {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        assertTrue("nothing clickable around ${(view as? TextView)?.text}", v != null)
        v!!.performClick()
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text?.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
