package com.zennetec.mobilesky

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The incident form lists the record's attachments; tapping one downloads it into the app's file store and opens it. */
@RunWith(RobolectricTestRunner::class)
class AttachmentsTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun theFormListsTheAttachmentAndOpensIt() {
        val tabs = phone.signIn()
        installTextViewer()
        val bar = phone.bottomNavigation(tabs.window.decorView)!!
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.first { it.title == "My incidents" }.itemId
        phone.idle(4000)
        tap(tabs.window.decorView, "INC0010001")
        phone.idle(4000)
        // the user scrolls the form's cells down to its attachments
        val cells = find(tabs.window.decorView) { it is RecyclerView && it.isShown && "Short description" in phone.shownTexts(it) } as RecyclerView
        cells.scrollToPosition(cells.adapter!!.itemCount - 1)
        phone.idle(2000)
        assertTrue(phone.shownTexts(tabs.window.decorView).toString(), "error.txt" in phone.shownTexts(tabs.window.decorView))
        tap(tabs.window.decorView, "error.txt")
        phone.idle(3000)
        val log = File("target/instance-server.log").readText()
        assertTrue(log, "GET /api/now/attachment/att-0001/file -> 200" in log)
        // the file is in the app's file store, and the phone's viewer got it to show
        assertEquals("Sync failed: timeout (504)", EnvironmentManager.getInstance().secureStorage.decryptToTempFile("error.txt").readText())
        val opened = shadowOf(tabs).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("text/plain", opened.type)
        assertEquals("com.zennetec.public.hellojm.requestor.fileprovider", opened.data!!.authority)
        assertEquals("error.txt", opened.data!!.lastPathSegment)
    }

    /** A text viewer app on the phone: opening a file asks for one that views text/plain. */
    private fun installTextViewer() {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val viewer = ComponentName("org.example.viewer", "org.example.viewer.Main")
        packageManager.installPackage(PackageInfo().apply {
            packageName = viewer.packageName
            applicationInfo = ApplicationInfo().apply { packageName = viewer.packageName }
        })
        packageManager.addActivityIfNotPresent(viewer)
        packageManager.addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("text/plain")
        })
    }

    /** Taps the shown text: the click goes to the nearest view that takes clicks. */
    private fun tap(root: View, text: String) {
        var view: View = find(root) { it is TextView && it.isShown && it.text.toString() == text }!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }
}
