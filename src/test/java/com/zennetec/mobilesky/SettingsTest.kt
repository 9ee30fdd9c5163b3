package com.zennetec.mobilesky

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
import org.junit.After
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
         * it knows (a theme change recreates them): each test's application starts as in a new process.
         */
        @JvmStatic
        fun freshProcess() {
            EnvironmentManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            (androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
                .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        }
    }

    private inline fun <reified T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /** The view that shows [text] (a row's label), under [view]. */
    private fun withText(view: View, text: String): View =
        if (view is TextView && view.text.toString() == text) view
        else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { runCatching { withText(group.getChildAt(it), text) }.getOrNull() } }
            ?: error("no $text")

    @Test
    fun settingsOpensAndAThemeIsPicked() {
        val tabs = phone.signIn()
        phone.openTab(tabs, "Settings")
        // the settings screen: the signed-in user and its rows
        val settings = phone.shown<SettingsFragment>(tabs).requireView()
        assertTrue(phone.texts(settings).toString(), phone.texts(settings).containsAll(listOf("Ada Admin", "Legal", "Log out")))
        phone.click(settings.v(R.id.generalButton))
        // the preferences: the theme row names the active variant of the instance's theme
        val preferences = phone.shown<SettingsPreferencesFragment>(tabs).requireView()
        assertTrue(phone.texts(preferences).toString(), "Light" in phone.texts(preferences))
        phone.click(preferences.v(R.id.row7_layout))
        // the theme screen lists the variants; the user picks Dark
        val themeScreen = phone.shown<SettingsThemeFragment>(tabs)
        val rows = themeScreen.requireView().v<RecyclerView>(R.id.recycler)
        val names = (0 until rows.childCount).map { rows.getChildAt(it).v<TextView>(R.id.nameText).text.toString() }
        assertEquals(listOf("Light", "Dark"), names)
        phone.click(rows.getChildAt(names.indexOf("Dark")))
        phone.idle(2000)
        assertTrue(File("target/instance-server.log").readText().contains("POST /api/now/sg/theme/variant -> 200"))
        // the app's theme is now the Dark variant, kept for the instance: the dark variant's
        // colours apply and the home, recreated in them, shows the theme screen with Dark checked
        val themes = themeScreen.themeRepository
        assertEquals("variant-dark", themes.variantId)
        assertTrue(themes.isDarkTheme(0))
        assertEquals(android.graphics.Color.parseColor("#121212"), themes.getThemeColors().backgroundColor)
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<TabsActivity>().single()
        val shownRows = phone.shown<SettingsThemeFragment>(recreated).requireView().v<RecyclerView>(R.id.recycler)
        val checked = (0 until shownRows.childCount).map { shownRows.getChildAt(it) }
            .filter { it.v<CheckBox>(R.id.checkBox).isChecked }.map { it.v<TextView>(R.id.nameText).text.toString() }
        assertEquals(listOf("Dark"), checked)
    }

    @Test
    fun theNotificationPreferencesShowTheInstancesCategoriesAndTheirPreferences() {
        val tabs = phone.signIn()
        phone.openTab(tabs, "Settings")
        phone.click(phone.shown<SettingsFragment>(tabs).requireView().v(R.id.generalButton))
        phone.click(phone.shown<SettingsPreferencesFragment>(tabs).requireView().v(R.id.row3_layout))
        // the notification settings: the app's channel, on, and the instance's categories
        val settings = phone.shown<NotificationSettingsFragment>(tabs).requireView()
        assertTrue(phone.texts(settings).toString(), phone.texts(settings).contains("Incidents"))
        assertTrue((withText(settings, "Mobile Sky") as CompoundButton).isChecked)
        phone.click(withText(settings, "Incidents"))
        // a category's preferences, each with its switch for the channel
        val preferences = phone.shown<NotificationPreferencesFragment>(tabs).requireView()
        assertTrue(phone.texts(preferences).toString(), phone.texts(preferences).containsAll(listOf("Incidents", "Incident assigned to me")))
        val row = withText(preferences, "Incident assigned to me").parent as View
        assertTrue(row.v<CompoundButton>(R.id.preference_switch).isChecked)
    }

    @Test
    fun loggingOutEndsTheSessionAndGoesBackToTheInstanceScreen() {
        val tabs = phone.signIn()
        phone.openTab(tabs, "Settings")
        phone.click(phone.shown<SettingsFragment>(tabs).requireView().v(R.id.logoutButton))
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
