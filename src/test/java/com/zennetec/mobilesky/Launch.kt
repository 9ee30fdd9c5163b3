package com.zennetec.mobilesky

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * "Starts" the app: resolves the LAUNCHER activity from the manifest (or -Dlaunch.activity=...),
 * runs it through onCreate/onStart/onResume, then prints what is on screen.
 * Not matched by surefire's default includes, so plain `mvn test` skips it:
 *   mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = System.getProperty("launch.activity")
            ?: app.packageManager.queryIntentActivities(intent, 0).first().activityInfo.name
        val activityClass = Class.forName(name).asSubclass(Activity::class.java)
        Robolectric.buildActivity(activityClass, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            println("=== screen of $name (application ${app.javaClass.name}) ===")
            dump(controller.get().window.decorView, "")
        }
    }

    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = if (v is TextView) " \"${v.text}\"" else ""
        println("$indent${v.javaClass.simpleName}$id$text")
        if (v is RootForTest) {
            v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("$indent  [compose] Text \"${it.text}\"") }
            }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }

    companion object {
        /** Plain `java` entry point; it still goes through JUnit, which hosts Robolectric's sandbox. */
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Launch::class.java)
            result.failures.forEach { println(it.trace) }
            kotlin.system.exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
