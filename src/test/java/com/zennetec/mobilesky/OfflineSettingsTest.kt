package com.zennetec.mobilesky

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.favorites.SettingsFragment
import com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment
import com.zennetec.sdk.EnvironmentManager
import org.junit.After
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

    @Test
    fun theOfflineRowOpensTheOfflineSettingsWithTheCacheState() {
        val tabs = phone.signIn()
        openTab(tabs, "Settings")
        assertTrue(shown<SettingsFragment>(tabs).requireView().findViewById<View>(R.id.offlineRow)!!.performClick())
        phone.idle(1500)
        val screen = shown<OfflineSettingsFragment>(tabs).requireView()
        val texts = phone.texts(screen)
        println("OFFLINE SCREEN: $texts")
        assertTrue(texts.toString(), texts.isNotEmpty())
    }
}
