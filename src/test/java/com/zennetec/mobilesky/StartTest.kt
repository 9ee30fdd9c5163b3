/*
 * Checks, under Robolectric, that the manifest's application class and its one launcher activity
 * lead to the instance selection screen. It also checks that the screen shows a no-network
 * snackbar only when the phone has no internet. Each test first sets the shadowed network state
 * with setOnline, then calls startInstanceSelection. That builds LaunchActivity from a launcher
 * intent, idles the main looper, and builds the activity LaunchActivity asked for from the intent
 * Robolectric recorded. snackbarText then reads whatever snackbar the built screen shows.
 */
package com.zennetec.mobilesky

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The program's start: the manifest's application and launcher, on to the instance selection. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Starts the launcher as the home screen does, then the activity that it starts. */
    private fun startInstanceSelection(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates the application class named in the manifest, so this checks that
        // entry.
        assertTrue(app is SkyNowApp)
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails unless exactly one activity of this package answers the launcher intent.
        val launcher = app.packageManager.queryIntentActivities(main, 0).single().activityInfo.name
        assertEquals(LaunchActivity::class.java.name, launcher)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, main).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records started activities without running them, so the next screen is built
        // by hand from this intent.
        val next = shadowOf(launch).nextStartedActivity
        assertEquals(EnvironmentManagementActivity::class.java.name, next.component?.className)
        val screen = Robolectric.buildActivity(EnvironmentManagementActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun setOnline(online: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Offline is a capabilities object with no internet capability, not a missing network.
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    /**
     * Null when no snackbar view is in the window.
     */
    private fun snackbarText(screen: Activity): String? =
        screen.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text)
            ?.let { (it as android.widget.TextView).text.toString() }

    @Test
    fun launcherOpensInstanceSelection() {
        setOnline(true)
        val screen = startInstanceSelection()
        assertNotNull(screen.findViewById<RecyclerView>(R.id.recycler_view))
        assertEquals(screen.getString(R.string.switchInstanceButton), screen.findViewById<Button>(R.id.switch_button)?.text.toString())
        assertNull(snackbarText(screen))
    }

    @Test
    fun withoutNetworkTheInstanceListSaysSo() {
        setOnline(false)
        val screen = startInstanceSelection()
        assertEquals(screen.getString(R.string.no_network_connection), snackbarText(screen))
    }
}
