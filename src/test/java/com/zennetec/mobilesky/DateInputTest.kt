package com.zennetec.mobilesky

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.zennetec.sdk.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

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
        click(findText(root, "Create incident")!!)
        phone.idleUntil(5000) { findText(root, "Due date") != null }
        click(findText(root, "Due date")!!)
        phone.idle(300)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertTrue(picker.isShowing)
        picker.updateDate(2026, 11, 24)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        phone.idle(300)
        val row = findText(root, "Due date")!!.parent as ViewGroup
        val shown = phone.texts(row).filter { it.isNotEmpty() && it != "Due date" }
        assertTrue(shown.toString(), shown.any { "24" in it && "2026" in it })

        val description = root.findViewById<EditText>(R.id.value_edit_text)!!
        assertTrue(description.requestFocus())
        description.setText("Badge reader at the side door")
        phone.idle(300)
        click(findText(root, "Submit")!!)
        phone.idleUntil(5000) { instanceIncidents().any { it.get("short_description")?.asString == "Badge reader at the side door" } }
        val incident = instanceIncidents().firstOrNull { it.get("short_description")?.asString == "Badge reader at the side door" }
        assertNotNull(instanceIncidents().toString(), incident)
        assertTrue(incident.toString(), incident!!.get("due_date")?.asString.orEmpty().startsWith("2026-12-24"))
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
