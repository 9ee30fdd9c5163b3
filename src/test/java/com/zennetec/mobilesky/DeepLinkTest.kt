package com.zennetec.mobilesky

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.dialog.DocumentScreenFragment
import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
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
import java.util.Base64

/**
 * A link to a record on the signed-in instance (http(s)://INSTANCE/deeplink/com.zennetec.mobilesky?params=...),
 * opened on the phone: the system hands it to the app's link trampoline, which opens the tabs and the link's
 * routing screen; the instance resolves the link's redirection and the record's form shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeepLinkTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun aLinkToARecordOpensTheRecord() {
        phone.signIn()
        // the instance's link: a redirection to INC0010002, for this instance (data.json's instanceProperties.id)
        val record = Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"Table":"incident","RecordId":"a1b2c3d4e5f60718293a4b5c6d7e8f02"}""".toByteArray())
        val params = Base64.getEncoder()
            .encodeToString("""{"action":"REDIRECT","id":"$record","instanceId":"stand-in-instance"}""".toByteArray())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("${phone.url}/deeplink/com.zennetec.mobilesky?params=" + Uri.encode(params)))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // the system finds the activity whose filter takes the link
        val app = RuntimeEnvironment.getApplication()
        val target = app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)
        assertEquals(DeepLinkLaunchRedirectionActivity::class.java.name, target?.activityInfo?.name)
        val trampoline = Robolectric.buildActivity(DeepLinkLaunchRedirectionActivity::class.java, link).setup().get()
        val started = generateSequence { shadowOf(trampoline).nextStartedActivity }.toList().reversed().takeLast(2)
        assertEquals(listOf(TabsActivity::class.java.name, SingleTabActivity::class.java.name), started.map { it.component?.className })
        val screen = Robolectric.buildActivity(SingleTabActivity::class.java, started[1]).setup().get()
        phone.idleUntil(10000) { "VPN drops every hour" in phone.shownTexts(screen.window.decorView) }
        val log = File("target/instance-server.log").readText()
        assertTrue(log, "GET /api/now/sg/deeplink/redirect/$record -> 200" in log)
        phone.shown<DocumentScreenFragment>(screen)
        val shown = phone.shownTexts(screen.window.decorView)
        assertTrue(shown.toString(), "INC0010002" in shown && "VPN drops every hour" in shown && "Email not syncing on phone" !in shown)
    }
}
