package com.zennetec.mobilesky

import android.app.Activity
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.databinding.OfflineScreenBinding
import app.favorites.SettingsFragment
import com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment
import com.zennetec.sdk.EnvironmentManager
import com.google.gson.JsonParser
import com.zennetec.mobilesky.push.OfflineBackgroundSyncService
import com.zennetec.sdk.offline.OfflineSyncState
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The offline settings screen as the signed-in user reaches it from the Settings tab's offline row.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineSettingsTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() {
        phone.stop()
        freshProcess()
    }

    companion object {
        /** Each test's application starts as in a new process (as SettingsTest does). */
        @JvmStatic
        @BeforeClass
        fun freshProcess() {
            EnvironmentManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            (androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
                .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        }
    }

    private fun openTab(tabs: Activity, title: String) {
        val bar = phone.bottomNavigation(tabs.window.decorView)!!
        val items = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
        bar.selectedItemId = items.first { it.title.toString() == title }.itemId
        phone.idle(1500)
    }

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + (if (it.isAdded) fragments(it.childFragmentManager) else emptyList()) }

    private inline fun <reified T : Fragment> shown(tabs: Activity): T =
        fragments((tabs as FragmentActivity).supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed }
            ?: error("no ${T::class.java.simpleName} on screen: " + fragments(tabs.supportFragmentManager).map { it.javaClass.simpleName })

    /** The stand-in's data as an instance that has offline and scheduled download turned on. */
    private fun offlineInstance(): File {
        val data = JsonParser.parseString(File("stubs/instance-server/data.json").readText()).asJsonObject
        data.getAsJsonObject("properties").add("offlineProperties", JsonParser.parseString("""{"enabled": true, "scheduledDownloadEnabled": true}"""))
        return File("target/offline-instance.json").apply { writeText(data.toString()) }
    }

    @Test
    fun theOfflineRowOpensTheOfflineSettingsWithTheCacheState() {
        val tabs = phone.signIn(offlineInstance())
        openTab(tabs, "Settings")
        assertTrue(shown<SettingsFragment>(tabs).requireView().findViewById<View>(R.id.offlineRow)!!.performClick())
        phone.idle(1500)
        // the offline screen: its title and the cache state (nothing downloaded yet)
        val fragment = shown<OfflineSettingsFragment>(tabs)
        val texts = phone.texts(fragment.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Offline mode", "Cache not available")))
        // the instance has scheduled download: its row is shown, its switch off (the user's preference is "false")
        val b = fragment.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as OfflineScreenBinding
        assertEquals(View.VISIBLE, b.contentLayout.visibility)
        assertEquals(View.VISIBLE, b.cacheDownloadOrUpdate.visibility)
        assertFalse(b.modeSwitch.isChecked)
        // the user turns the download on: the app stores the preference on the instance and the switch follows it
        assertTrue(b.contentLayout.performClick())
        phone.idle(2000)
        assertTrue(File("target/instance-server.log").readText().contains("POST /api/now/sg/preferences -> 200"))
        assertTrue(b.modeSwitch.isChecked)
        // the user downloads the offline data: the app starts its download service (run here as Android would),
        // which has the instance build the data, fetches and stores it, and stops when the download is done; the
        // screen then shows the data on the device and its status line: size, when it was downloaded, expiry
        val before = System.currentTimeMillis()
        assertTrue(b.cacheDownloadOrUpdate.performClick())
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        val service = Robolectric.buildService(OfflineBackgroundSyncService::class.java, started).create().startCommand(0, 1).get()
        // its foreground notification is posted on a channel the app created (a phone refuses it otherwise)
        val channel = shadowOf(service).lastForegroundNotification.channelId
        assertTrue(channel, NotificationManagerCompat.from(service).getNotificationChannel(channel) != null)
        phone.idleUntil(20000) { shadowOf(service).isStoppedBySelf }
        val log = File("target/instance-server.log").readText()
        assertTrue(log.contains("GET /api/now/sg/offline/generate -> 200"))
        assertTrue(log.contains(Regex("GET /api/now/sg/offline/retrieve/[^ ]+ -> 200")))
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(EnvironmentManager.getInstance().syncQueue.currentState.toString(), EnvironmentManager.getInstance().syncQueue.currentState is OfflineSyncState.Idle)
        assertEquals(View.GONE, b.cancelDownload.visibility)
        assertEquals(View.VISIBLE, b.offlineTextView.visibility)
        assertTrue(phone.texts(fragment.requireView()).contains("Offline data is on this device"))
        val status = b.offlineState.text.toString()
        val downloaded = listOf(before, System.currentTimeMillis()).map { "Last downloaded: " + SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.getDefault()).format(it) }
        assertTrue(status, status.startsWith("Size: ") && downloaded.any { status.contains(it) } && status.contains("Expires: "))
    }
}
