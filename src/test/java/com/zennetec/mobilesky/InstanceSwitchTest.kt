/*
 * Runs two instance servers. The first signs in; the second serves a copy of the data file with
 * its instance id and admin first name rewritten. openInstances reaches the instance screen from
 * the tabs. switchTo hands that screen's result back to the tabs and then builds, one after
 * another, the launch, SSO login and tabs activities from the intents each one started.
 * browserLogin posts the login form only when the target instance has no session yet. Robolectric
 * does not run started activities, so every hop takes the intent the previous activity recorded.
 */
package com.zennetec.mobilesky

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity
import com.zennetec.mobilesky.ui.environments.InstanceListFragment
import com.zennetec.sdk.auth.SSOLoginActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The instance screen, opened from the tabs, lists the signed-in instance; the user adds a second instance
 * (a second stand-in whose admin is Bea), signs in to it and gets its tabs, then picks the first one in the
 * list again and is back on its tabs.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InstanceSwitchTest {
    private val phone = SignedInPhone()
    /**
     * The second phone is used only for its server and URL; the user stays on the first phone's
     * app.
     */
    private val second = SignedInPhone()

    @After
    fun stop() {
        phone.stop()
        // Both servers are stopped, even if the test never started the second.
        second.stop()
    }

    @Test
    fun aSecondInstanceIsAddedAndTheUserSwitchesBetweenThem() {
        val first = phone.signIn()
        val data = File("target/second-instance.json")
        // Both replacements need the exact text of data.json, including the single space after the
        // colon. If either string is missing, the copy is left unchanged.
        data.writeText(File("stubs/instance-server/data.json").readText()
            .replace("\"stand-in-instance\"", "\"second-instance\"").replace("\"first_name\": \"Ada\"", "\"first_name\": \"Bea\""))
        second.startServer(data)
        // the instance screen lists the instance the user is signed in to
        val (list, screen) = openInstances(first)
        // Exactly one row may show a signed-in status before the second instance is added.
        assertEquals(listOf("Signed in as Ada Admin"), phone.shownTexts(screen.window.decorView).filter { "Signed in" in it })
        // Add instance: the second one's URL
        val menu = screen.findViewById<Toolbar>(R.id.toolbar)!!.menu
        // The action_disconnect item of the overflow submenu leads to the URL input filled below.
        assertTrue(menu.findItem(R.id.action_more).subMenu!!.performIdentifierAction(R.id.action_disconnect, 0))
        phone.idle(500)
        screen.findViewById<TextView>(R.id.urlInput)!!.text = second.url
        screen.findViewById<View>(R.id.nextButton)!!.performClick()
        // The screen finishes once the URL is accepted; switchTo reads its result.
        phone.idleUntil(8000) { screen.isFinishing }
        val onSecond = switchTo(first, list, screen, second.url, signedIn = false)
        val welcome = phone.shownTexts(onSecond.window.decorView)
        assertTrue(welcome.toString(), welcome.any { "Bea Admin" in it })
        // both instances are listed; picking the first one switches back to it
        val (list2, screen2) = openInstances(onSecond)
        // Waits until both instances are listed, counting rows by their sign-in status text.
        phone.idleUntil(3000) { phone.shownTexts(screen2.window.decorView).count { it.startsWith("Signed in as") || it == "Not signed in" } == 2 }
        val rows = phone.fragments((screen2 as androidx.fragment.app.FragmentActivity).supportFragmentManager)
            .filterIsInstance<InstanceListFragment>().single().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { phone.shownTexts(it).any { t -> "Bea Admin" !in t && (t.startsWith("Signed in as") || t == "Not signed in") } }
        phone.click(row.findViewById(R.id.bottomRow)!!, 500)
        phone.idleUntil(5000) { screen2.isFinishing }
        // The first instance still holds its session, so no login page is expected.
        val backOnFirst = switchTo(onSecond, list2, screen2, phone.url, signedIn = true)
        val shown = phone.shownTexts(backOnFirst.window.decorView)
        assertTrue(shown.toString(), shown.any { "Ada Admin" in it } && shown.none { "Bea Admin" in it })
    }

    /** The Notifications tab's up button opens the instance screen (for a result). */
    private fun openInstances(tabs: Activity): Pair<Intent, Activity> {
        phone.openTab(tabs, "Notifications")
        // The home menu id is what the up button dispatches.
        shadowOf(tabs).clickMenuItem(android.R.id.home)
        phone.idle(500)
        // The instance screen is started for a result; this returns null and throws if nothing was
        // started that way.
        val list = shadowOf(tabs).nextStartedActivityForResult.intent
        assertEquals(EnvironmentManagementActivity::class.java.name, list.component?.className)
        // The screen is built from the same intent so that switchTo can return its result against
        // it.
        val screen = Robolectric.buildActivity(EnvironmentManagementActivity::class.java, list).setup().get()
        phone.idle(1500)
        phone.shown<InstanceListFragment>(screen)
        return list to screen
    }

    /** The instance screen's choice goes back to [tabs], which switches: the launch screen signs in to [url] (at once when [signedIn]); returns its tabs. */
    private fun switchTo(tabs: Activity, list: Intent, screen: Activity, url: String, signedIn: Boolean): Activity {
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // receiveResult matches the result to the request by the original intent, so `list` must
        // be passed.
        shadowOf(tabs).receiveResult(list, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<Intent>()
        phone.idleUntil(8000) {
            // nextStartedActivity removes each intent it returns, so intents are kept across polls
            // rather than lost.
            started += generateSequence { app.nextStartedActivity }
            started.any { it.component?.className == LaunchActivity::class.java.name }
        }
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, started.last { it.component?.className == LaunchActivity::class.java.name }).setup().get()
        var signIn: Intent? = null
        phone.idleUntil(10000) {
            // Falls back to the earlier value so that a poll finding nothing new does not clear a
            // found intent.
            signIn = generateSequence { shadowOf(launch).nextStartedActivityForResult?.intent }.lastOrNull { it.component?.className == SSOLoginActivity::class.java.name } ?: signIn
            signIn != null
        }
        val sso = Robolectric.buildActivity(SSOLoginActivity::class.java, signIn!!).setup().get()
        phone.idle(500)
        // an instance the user is still signed in to needs no login page
        if (!signedIn) browserLogin(sso, url)
        assertEquals(Activity.RESULT_OK, shadowOf(sso).resultCode)
        // The login result goes back to the launch activity against the intent it started.
        shadowOf(launch).receiveResult(signIn!!, shadowOf(sso).resultCode, shadowOf(sso).resultIntent)
        val next = mutableListOf<Intent>()
        phone.idleUntil(15000) {
            next += generateSequence { shadowOf(launch).nextStartedActivity }
            next.any { it.component?.className == TabsActivity::class.java.name }
        }
        // The first TabsActivity intent is the home of the instance just signed in to.
        val tabsIntent = next.first { it.component?.className == TabsActivity::class.java.name }
        val home = Robolectric.buildActivity(TabsActivity::class.java, tabsIntent).setup().get()
        // The home is ready once a welcome text shows.
        phone.idleUntil(8000) { phone.shownTexts(home.window.decorView).any { it.startsWith("Welcome to") } }
        return home
    }

    /** The instance's login page in the browser, as in SignedInPhone.signIn, with its seeded user. */
    private fun browserLogin(sso: Activity, url: String) {
        val appAuth = shadowOf(sso).nextStartedActivityForResult.intent
        // The authorization activity's class is taken from the intent, so it is loaded by name.
        val authorizationController = Robolectric.buildActivity(Class.forName(appAuth.component!!.className).asSubclass(Activity::class.java), appAuth).setup()
        val authorization = authorizationController.get()
        phone.idle(500)
        // The URL the authorization activity opened in the browser: the instance's login page.
        val page = shadowOf(authorization).nextStartedActivity.data.toString()
        assertTrue(page, page.startsWith("$url/oauth_auth.do?"))
        // Hidden inputs are parsed by regex and their HTML entities are unescaped. `&amp;` is
        // replaced last, so `&amp;lt;` becomes `&lt;` and not `<`.
        val form = Regex("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").findAll(URL(page).readText())
            .map { it.groupValues[1] to it.groupValues[2].replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") }
            .toList() + listOf("user_name" to "admin", "user_password" to "admin")
        val login = URL("$url/oauth_auth.do").openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header keeps the app's redirect URI with the
        // authorization response.
        login.instanceFollowRedirects = false
        login.requestMethod = "POST"
        login.doOutput = true
        // Only values are URL-encoded; field names are written as they are.
        login.outputStream.use { out -> out.write(form.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray()) }
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(login.getHeaderField("Location")))).setup().get()
        // The receiver forwards the redirect to the authorization activity as a new intent, and
        // resume lets it finish.
        authorizationController.newIntent(shadowOf(receiver).nextStartedActivity).resume()
        phone.idle(1000)
        // The authorization outcome is handed to the SSO activity, which ends the login.
        shadowOf(sso).receiveResult(appAuth, shadowOf(authorization).resultCode, shadowOf(authorization).resultIntent)
        phone.idleUntil(12000) { sso.isFinishing }
    }
}
