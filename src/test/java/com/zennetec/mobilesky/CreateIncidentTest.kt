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
        click(findText(tabs.window.decorView, "Create incident")!!)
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
        click(findText(root, "Submit")!!)
        phone.idle(4000)
        val log = File("target/instance-server.log").readText()
        assertTrue(log, Regex("POST /api/now(/v2)?/sg/writeback\\S* -> 200").containsMatchIn(log))
        val incident = instanceIncidents().firstOrNull { it.get("short_description")?.asString == "Laptop screen flickers" }
        assertNotNull(instanceIncidents().toString(), incident)
        assertEquals("4", incident!!.get("priority").asString)
        assertEquals("1", incident.get("state").asString)
        // the action's message shows on Home once the screen underneath has settled (the app waits 800 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(phone.texts(root).toString(), "Incident created" in phone.texts(root))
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
