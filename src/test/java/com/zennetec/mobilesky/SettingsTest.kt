package com.zennetec.mobilesky

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.favorites.SettingsFragment
import app.favorites.SettingsPreferencesFragment
import app.factories.NotificationSettingsFragment
import app.ui.state2.NotificationPreferencesFragment
import app.settings.theme.SettingsThemeFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity
import com.zennetec.sdk.EnvironmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The settings screens as the signed-in user reaches them from the instance's Settings tab.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() {
        phone.stop()
        freshProcess()
    }

    companion object {
        /**
         * The SDK singleton keeps the application it was made with, and AppCompat the activities
         * it knows (a theme change recreates them): each test's application starts as in a new
         * process, also after other test classes in the same JVM.
         */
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
        val item = items.firstOrNull { it.title.toString() == title } ?: error("no tab $title: " + items.map { it.title })
        bar.selectedItemId = item.itemId
        phone.idle(1500)
    }

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + (if (it.isAdded) fragments(it.childFragmentManager) else emptyList()) }

    private inline fun <reified T : Fragment> shown(tabs: Activity): T =
        fragments((tabs as FragmentActivity).supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed }
            ?: error("no ${T::class.java.simpleName} on screen: " + fragments(tabs.supportFragmentManager).map { it.javaClass.simpleName })

    private inline fun <reified T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /** The view that shows [text] (a row's label), under [view]. */
    private fun withText(view: View, text: String): View =
        if (view is TextView && view.text.toString() == text) view
        else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { runCatching { withText(group.getChildAt(it), text) }.getOrNull() } }
            ?: error("no $text")

    private fun click(view: View) {
        assertTrue(view.performClick())
        phone.idle(1500)
    }

    @Test
    fun settingsOpensAndAThemeIsPicked() {
        val tabs = phone.signIn()
        openTab(tabs, "Settings")
        // the settings screen: the signed-in user and its rows
        val settings = shown<SettingsFragment>(tabs).requireView()
        assertTrue(phone.texts(settings).toString(), phone.texts(settings).containsAll(listOf("Ada Admin", "Legal", "Log out")))
        click(settings.v(R.id.generalButton))
        // the preferences: the theme row names the active variant of the instance's theme
        val preferences = shown<SettingsPreferencesFragment>(tabs).requireView()
        assertTrue(phone.texts(preferences).toString(), "Light" in phone.texts(preferences))
        click(preferences.v(R.id.row7_layout))
        // the theme screen lists the variants; the user picks Dark
        val themeScreen = shown<SettingsThemeFragment>(tabs)
        val rows = themeScreen.requireView().v<RecyclerView>(R.id.recycler)
        val names = (0 until rows.childCount).map { rows.getChildAt(it).v<TextView>(R.id.nameText).text.toString() }
        assertEquals(listOf("Light", "Dark"), names)
        click(rows.getChildAt(names.indexOf("Dark")))
        phone.idle(2000)
        assertTrue(File("target/instance-server.log").readText().contains("POST /api/now/sg/theme/variant -> 200"))
        // the app's theme is now the Dark variant, kept for the instance: the dark variant's
        // colours apply and the home, recreated in them, shows the theme screen with Dark checked
        val themes = themeScreen.themeRepository
        assertEquals("variant-dark", themes.variantId)
        assertTrue(themes.isDarkTheme(0))
        assertEquals(android.graphics.Color.parseColor("#121212"), themes.getThemeColors().backgroundColor)
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<TabsActivity>().single()
        val shownRows = shown<SettingsThemeFragment>(recreated).requireView().v<RecyclerView>(R.id.recycler)
        val checked = (0 until shownRows.childCount).map { shownRows.getChildAt(it) }
            .filter { it.v<CheckBox>(R.id.checkBox).isChecked }.map { it.v<TextView>(R.id.nameText).text.toString() }
        assertEquals(listOf("Dark"), checked)
    }

    @Test
    fun theNotificationPreferencesShowTheInstancesCategoriesAndTheirPreferences() {
        val tabs = phone.signIn()
        openTab(tabs, "Settings")
        click(shown<SettingsFragment>(tabs).requireView().v(R.id.generalButton))
        click(shown<SettingsPreferencesFragment>(tabs).requireView().v(R.id.row3_layout))
        // the notification settings: the app's channel, on, and the instance's categories
        val settings = shown<NotificationSettingsFragment>(tabs).requireView()
        assertTrue(phone.texts(settings).toString(), phone.texts(settings).contains("Incidents"))
        assertTrue((withText(settings, "Mobile Sky") as CompoundButton).isChecked)
        click(withText(settings, "Incidents"))
        // a category's preferences, each with its switch for the channel
        val preferences = shown<NotificationPreferencesFragment>(tabs).requireView()
        assertTrue(phone.texts(preferences).toString(), phone.texts(preferences).containsAll(listOf("Incidents", "Incident assigned to me")))
        val row = withText(preferences, "Incident assigned to me").parent as View
        assertTrue(row.v<CompoundButton>(R.id.preference_switch).isChecked)
    }

    @Test
    fun loggingOutEndsTheSessionAndGoesBackToTheInstanceScreen() {
        val tabs = phone.signIn()
        openTab(tabs, "Settings")
        click(shown<SettingsFragment>(tabs).requireView().v(R.id.logoutButton))
        // the instance revokes the session's tokens and the app keeps no session
        assertTrue(File("target/instance-server.log").readText().contains("GET /oauth_revoke_token.do?token="))
        assertNull(EnvironmentManager.getInstance().environment)
        // the app starts again from its launch screen, which opens the instance screen
        val relaunch = generateSequence { shadowOf(tabs).nextStartedActivity }.toList()
            .last { it.component?.className == LaunchActivity::class.java.name }
        while (shadowOf(tabs).nextStartedActivityForResult != null) continue
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, relaunch).setup().get()
        phone.idle(1000)
        assertEquals(EnvironmentManagementActivity::class.java.name, shadowOf(launch).nextStartedActivityForResult.intent.component!!.className)
    }
}
