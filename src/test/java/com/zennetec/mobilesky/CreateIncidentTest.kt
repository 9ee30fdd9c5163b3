package com.zennetec.mobilesky

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** From Home's "Create incident" row through the parameter screen: the filled-in incident reaches the instance. */
@RunWith(RobolectricTestRunner::class)
class CreateIncidentTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun createIncidentFromHome() {
        val tabs = phone.signIn()
        click(findText(tabs.window.decorView, "Create incident")!!)
        phone.idle(4000)
        val root = tabs.window.decorView
        val log = File("target/instance-server.log").readText()
        assertTrue(dump(root) + "\n" + log.lines().takeLast(15).joinToString("\n"), false)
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

    private fun dump(view: View, depth: Int = 0): String {
        if (view.visibility != View.VISIBLE) return ""
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val line = "  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + ((view as? TextView)?.text?.let { " \"$it\"" } ?: "")
        return line + "\n" + if (view is ViewGroup) (0 until view.childCount).joinToString("") { dump(view.getChildAt(it), depth + 1) } else ""
    }
}
