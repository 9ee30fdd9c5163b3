package com.zennetec.mobilesky

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.factory.ImpersonateListFragment
import app.di.factory.ImpersonationDialog
import app.favorites.SettingsFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.sdk.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.io.File

/** The signed-in admin impersonates another user from the settings; the home then shows that user's data. */
@RunWith(RobolectricTestRunner::class)
class ImpersonationTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() {
        phone.stop()
        EnvironmentManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theAdminImpersonatesBethAndSeesHerIncidents() {
        var tabs: Activity = phone.signIn()
        // the user has let the app set exact alarms (the impersonation's inactivity alarm is one)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        phone.openTab(tabs, "Settings", 2000)
        // the user row opens the impersonation sheet, whose button lists the users to impersonate
        phone.click(phone.shown<SettingsFragment>(tabs).requireView().findViewById<View>(R.id.userRow)!!)
        val sheet = phone.shown<ImpersonationDialog>(tabs)
        phone.click(sheet.requireDialog().findViewById<View>(R.id.impersonateButton)!!)
        phone.idle(1000)
        val rows = phone.shown<ImpersonateListFragment>(tabs).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val beth = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Beth Agent" in phone.texts(it) }
        phone.click(beth)
        phone.idle(3000)
        assertTrue(File("target/instance-server.log").readText().contains("POST /api/now/ui/impersonate/"))
        // the app starts again from its launch screen with Beth's session and opens the tabbed home
        tabs = relaunched()
        phone.openTab(tabs, "My incidents", 2000)
        phone.idle(3000)
        val shownTexts = phone.texts(tabs.window.decorView)
        assertTrue(shownTexts.toString(), "INC0010003" in shownTexts)
        assertFalse(shownTexts.toString(), "INC0010001" in shownTexts)
        // the sheet ends the impersonation: the session is the admin's again
        phone.openTab(tabs, "Settings", 2000)
        phone.click(phone.shown<SettingsFragment>(tabs).requireView().findViewById<View>(R.id.userRow)!!)
        phone.click(phone.shown<ImpersonationDialog>(tabs).requireDialog().findViewById<View>(R.id.endImpersonationButton)!!)
        phone.idle(2000)
        assertTrue(File("target/instance-server.log").readText().contains("POST /api/now/ui/impersonate/6816f79cc0a8016401c5a33be04be441 -> 200"))
        tabs = relaunched()
        phone.openTab(tabs, "My incidents", 2000)
        phone.idle(3000)
        val adminTexts = phone.texts(tabs.window.decorView)
        assertTrue(adminTexts.toString(), "INC0010001" in adminTexts)
        assertFalse(adminTexts.toString(), "INC0010003" in adminTexts)
    }

    /** The launch screen that the session switch starts, and the tabbed home it opens. */
    private fun relaunched(): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val relaunch = generateSequence { app.nextStartedActivity }.toList().last { it.component?.className == LaunchActivity::class.java.name }
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, relaunch).setup().get()
        phone.idle(6000)
        val home = generateSequence { shadowOf(launch).nextStartedActivity }.toList().last { it.component?.className == TabsActivity::class.java.name }
        val tabs = Robolectric.buildActivity(TabsActivity::class.java, home).setup().get()
        phone.idle(6000)
        return tabs
    }
}
