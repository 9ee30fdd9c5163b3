package com.zennetec.mobilesky

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.mobilesky.ui.params.ParamsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home's Find incidents is a report with a parameter the user fills: a tap opens the report's
 * parameters screen (ParamsActivity) with the parameter's field, and Submit opens the report on
 * the incidents whose short description holds the text.
 */
@RunWith(RobolectricTestRunner::class)
class ReportParamsTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun findIncidentsAsksForItsParameter() {
        val tabs = phone.signIn()
        // the Reports section is Home's last: the user scrolls down to it
        val home = tabs.findViewById<RecyclerView>(R.id.alp_list)!!
        home.scrollToPosition(home.adapter!!.itemCount - 1)
        phone.idle(300)
        phone.tap(tabs.window.decorView, "Find incidents")
        phone.idle(1000)
        val started = shadowOf(tabs).nextStartedActivityForResult
        assertEquals(ParamsActivity::class.java.name, started.intent.component?.className)
        // the system starts the parameters screen
        val params = Robolectric.buildActivity(ParamsActivity::class.java, started.intent).setup().get()
        phone.idle(1000)
        val shown = phone.shownTexts(params.window.decorView)
        assertTrue(shown.toString(), "Short description contains" in shown && "Submit" in shown)

        (phone.find(params.window.decorView) { it is EditText && it.isShown } as EditText).setText("printer")
        phone.tap(params.window.decorView, "Submit")
        phone.idle(500)
        assertTrue(params.isFinishing)
        shadowOf(tabs).receiveResult(started.intent, shadowOf(params).resultCode, shadowOf(params).resultIntent)
        phone.idleUntil(5000) { "INC0010003" in phone.shownTexts(tabs.window.decorView) }
        // the report lists the open incidents whose short description holds the text
        val report = phone.shownTexts(tabs.window.decorView)
        assertTrue(report.toString(), "Printer on floor 3 jams" in report && "INC0010001" !in report)
    }
}
