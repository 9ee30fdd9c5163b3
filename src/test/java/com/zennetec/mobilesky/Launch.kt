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
 * runs it through onCreate/onStart/onResume, then prints what is on screen, and follows the activities
 * that it starts.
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
        show(activityClass, intent, app.javaClass.name, 3)
    }

    /** Shows the activity's screen, then follows the activity that it starts (up to [hops] more). */
    private fun show(activityClass: Class<out Activity>, intent: Intent, appName: String, hops: Int) {
        Robolectric.buildActivity(activityClass, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            println("=== screen of ${activityClass.name} (application $appName) ===")
            dump(controller.get().window.decorView, "")
            val next = shadowOf(controller.get()).nextStartedActivity ?: return
            println("=== it starts $next")
            val nextClass = next.component?.className ?: return
            if (hops > 0) show(Class.forName(nextClass).asSubclass(Activity::class.java), next, appName, hops - 1)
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
