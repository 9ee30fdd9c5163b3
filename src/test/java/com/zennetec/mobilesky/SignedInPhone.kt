package com.zennetec.mobilesky

import android.app.Activity
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.sdk.auth.SSOLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import net.openid.appauth.RedirectUriReceiverActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.net.ServerSocket
import java.net.Socket

/**
 * A phone that adds the instance server stand-in (stubs/instance-server) by its URL and signs in
 * with its seeded user; job tests start from [signIn]'s tabbed home.
 */
class SignedInPhone {
    private var server: Process? = null
    private var port = 0
    private lateinit var launch: Activity
    private lateinit var instanceSelection: Intent

    /** Starts the stand-in on a free port of 127.0.0.1 with the given data file. */
    fun startServer(data: File) {
        port = ServerSocket(0).use { it.localPort }
        val gson = System.getProperty("java.class.path").split(File.pathSeparator).first { "/gson-" in it }
        val java = File(System.getProperty("java.home"), "bin/java").path
        server = ProcessBuilder(java, "-cp", gson, "stubs/instance-server/InstanceServer.java", port.toString(), data.path)
            .redirectErrorStream(true).redirectOutput(File("target/instance-server.log")).start()
        repeat(200) { if (runCatching<Unit> { Socket("127.0.0.1", port).close() }.isSuccess) return; Thread.sleep(100) }
        error("instance server did not start")
    }

    fun stop() {
        server?.destroy()
    }

    /** The stand-in's address, as the phone added it. */
    val url: String get() = "http://127.0.0.1:$port"

    /** Runs the main looper while background work (the HTTP call) finishes. */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** Runs the main looper until [done] holds, at most [ms] milliseconds. */
    fun idleUntil(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** From the launcher to the instance list, then "Add instance", the URL and Next. */
    fun addInstance(url: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        launch = Robolectric.buildActivity(LaunchActivity::class.java, main).setup().get()
        idle(300)
        instanceSelection = shadowOf(launch).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(EnvironmentManagementActivity::class.java, instanceSelection).setup().get()
        idle(300)
        val menu = screen.findViewById<Toolbar>(R.id.toolbar)!!.menu
        assertTrue(menu.findItem(R.id.action_more).subMenu!!.performIdentifierAction(R.id.action_disconnect, 0))
        idle(300)
        screen.findViewById<TextView>(R.id.urlInput)!!.text = url
        screen.findViewById<View>(R.id.nextButton)!!.performClick()
        idleUntil(8000) { screen.isFinishing }
        return screen
    }

    /** From the launcher through the instance's login page to the tabbed home; returns TabsActivity. */
    fun signIn(data: File = File("stubs/instance-server/data.json")): Activity {
        startServer(data)
        val screen = addInstance("http://127.0.0.1:$port")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(File("target/instance-server.log").readText().contains("GET /api/now/sg/pre_auth"))
        // back on the launch screen, the instance goes to the sign-in
        shadowOf(launch).receiveResult(instanceSelection, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val forResult = mutableListOf<Intent>()
        idleUntil(10000) {
            forResult += generateSequence { shadowOf(launch).nextStartedActivityForResult?.intent }
            forResult.any { it.component?.className == SSOLoginActivity::class.java.name }
        }
        val signIn = forResult.first { it.component != null }
        assertEquals(SSOLoginActivity::class.java.name, signIn.component!!.className)
        // the sign-in opens the instance's login page in the phone's browser
        installBrowser()
        val sso = Robolectric.buildActivity(SSOLoginActivity::class.java, signIn).setup().get()
        idle(500)
        val appAuth = shadowOf(sso).nextStartedActivityForResult.intent
        val authorizationController = Robolectric.buildActivity(Class.forName(appAuth.component!!.className).asSubclass(Activity::class.java), appAuth).setup()
        val authorization = authorizationController.get()
        idle(500)
        val page = shadowOf(authorization).nextStartedActivity.data.toString()
        assertTrue(page, page.startsWith("http://127.0.0.1:$port/oauth_auth.do?") && "client_id=com.zennetec.mobilesky" in page)
        // the browser posts the login form with the seeded user; the instance redirects to the app
        val form = Regex("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").findAll(URL(page).readText())
            .map { it.groupValues[1] to it.groupValues[2].replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") }
            .toList() + listOf("user_name" to "admin", "user_password" to "admin")
        val login = URL("http://127.0.0.1:$port/oauth_auth.do").openConnection() as HttpURLConnection
        login.instanceFollowRedirects = false
        login.requestMethod = "POST"
        login.doOutput = true
        login.outputStream.use { out -> out.write(form.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray()) }
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(login.getHeaderField("Location")))
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, redirect).setup().get()
        authorizationController.newIntent(shadowOf(receiver).nextStartedActivity).resume()
        idle(1000)
        // AppAuth exchanges the code; the sign-in and the launch screen take their results
        shadowOf(sso).receiveResult(appAuth, shadowOf(authorization).resultCode, shadowOf(authorization).resultIntent)
        idleUntil(12000) { sso.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(sso).resultCode)
        // a phone with a screen lock: the instance's security properties ask for one
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        shadowOf(launch).receiveResult(signIn, shadowOf(sso).resultCode, shadowOf(sso).resultIntent)
        val started = mutableListOf<Intent>()
        idleUntil(15000) {
            started += generateSequence { shadowOf(launch).nextStartedActivity }
            started.any { it.component?.className == TabsActivity::class.java.name }
        }
        val log = File("target/instance-server.log").readText()
        assertTrue(log, "POST /oauth_token.do -> 200" in log && "GET /api/now/sg/properties -> 200" in log && "GET /api/now/sg/user_client -> 200" in log)
        val tabsIntent = started.first { it.component?.className == TabsActivity::class.java.name }
        // the tabbed home shows the tabs of the instance's user client
        val tabs = Robolectric.buildActivity(TabsActivity::class.java, tabsIntent).setup().get()
        idle(8000)
        return tabs
    }

    fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    fun bottomNavigation(view: View): BottomNavigationView? = view as? BottomNavigationView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { bottomNavigation(group.getChildAt(it)) } }

    /** The texts of the views under [view] that are on screen. */
    fun shownTexts(view: View): List<String> = if (!view.isShown) emptyList()
        else if (view is ViewGroup) (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** Taps the bottom navigation's tab named [title]. */
    fun openTab(tabs: Activity, title: String, ms: Long = 1500) {
        val bar = bottomNavigation(tabs.window.decorView)!!
        val items = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
        val item = items.firstOrNull { it.title.toString() == title } ?: error("no tab $title: " + items.map { it.title })
        bar.selectedItemId = item.itemId
        idle(ms)
    }

    fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + (if (it.isAdded) fragments(it.childFragmentManager) else emptyList()) }

    /** The resumed fragment of type [T] on [activity]'s screen. */
    inline fun <reified T : Fragment> shown(activity: Activity): T =
        fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed }
            ?: error("no ${T::class.java.simpleName} on screen: " + fragments(activity.supportFragmentManager).map { it.javaClass.simpleName })

    /** The first view under [view] (itself included) that passes [test]. */
    fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }

    /** Taps the row that shows [text]: the nearest view up from the text that listens to clicks. */
    fun tap(root: View, text: String, ms: Long = 0) = click(scrollTo(root, text), ms)

    /** The text view under [root] that reads [text], scrolling the lists on screen to it (a short screen shows a few rows). */
    fun scrollTo(root: View, text: String): TextView {
        findText(root, text)?.let { return it }
        val lists = generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().filter { it.isShown }.toList()
        for (list in lists) for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            idle(100)
            findText(root, text)?.let { return it }
        }
        error("no $text: " + shownTexts(root))
    }

    /** The text shown after the field label [title] on a form. */
    fun valueOf(root: View, title: String): String {
        val shown = shownTexts(root)
        return shown[shown.indexOf(title) + 1]
    }

    /** Clicks [view], or the nearest view up from it that takes clicks, then idles [ms]. */
    fun click(view: View, ms: Long = 1500) {
        var target: View? = view
        while (target != null && !target.hasOnClickListeners() && !target.isClickable) target = target.parent as? View
        assertTrue("nothing clickable around ${(view as? TextView)?.text}", target?.performClick() == true)
        idle(ms)
    }

    /** The shown text view under [view] that reads [text]. */
    fun findText(view: View, text: String): TextView? =
        find(view) { it is TextView && it.isShown && it.text?.toString() == text } as TextView?

    /** The records of the instance's [table], as its table API gives them to the admin. */
    fun instanceRecords(table: String): List<JsonObject> {
        val token = URL("http://127.0.0.1:$port/oauth_token.do").openConnection() as HttpURLConnection
        token.requestMethod = "POST"
        token.doOutput = true
        token.outputStream.use { it.write(("grant_type=password&client_id=" + URLEncoder.encode("com.zennetec.mobilesky", "UTF-8") + "&username=admin&password=admin").toByteArray()) }
        val access = JsonParser.parseString(token.inputStream.reader().readText()).asJsonObject.get("access_token").asString
        val records = URL("http://127.0.0.1:$port/api/now/table/$table").openConnection() as HttpURLConnection
        records.setRequestProperty("Authorization", "Bearer $access")
        return JsonParser.parseString(records.inputStream.reader().readText()).asJsonObject.getAsJsonArray("result").map { it.asJsonObject }
    }

    /** A browser app: AppAuth looks for one that views http and https pages. */
    private fun installBrowser() {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        packageManager.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            versionName = "1.0"
            signatures = arrayOf(Signature("00"))
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
        })
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }
}
