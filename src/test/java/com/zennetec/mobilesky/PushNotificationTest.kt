package com.zennetec.mobilesky

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonParser
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.sdk.utils.HashUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * After sign-in the phone registers its push token with the instance; a push the instance sends
 * (its notification for INC0010001) shows as a system notification, and tapping it opens the
 * incident's record form.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun aPushShowsANotificationThatOpensItsRecord() {
        phone.signIn()
        val log = File("target/instance-server.log").readText()
        assertTrue(log, "POST /api/now/v1/push/Mobile%20Sky/installation -> 200" in log)

        // Firebase hands the instance's push to the service that the manifest registers for messaging events
        val app = RuntimeEnvironment.getApplication()
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val declared = app.packageManager.queryIntentServices(event, 0).single().serviceInfo.name
        val data = JsonParser.parseString(File("stubs/instance-server/data.json").readText()).asJsonObject
        val push = Bundle()
        val notification = data.getAsJsonArray("notifications").map { it.asJsonObject }.first { it["mobileRequestId"].asString == "n-0001" }
        for ((key, value) in notification.entrySet()) if (key != "user") push.putString(key, if (value.isJsonPrimitive) value.asString else value.toString())
        // the instance names itself by its hashed instance id
        val instance = data.getAsJsonObject("properties").getAsJsonObject("instanceProperties")
        push.putString("instance_id", HashUtils().sha256Base64(instance["id"].asString))
        push.putString("instance_name", instance["name"].asString)
        push.putString("from", "firebase")
        Robolectric.buildService(Class.forName(declared).asSubclass(Service::class.java), Intent(event).putExtras(push)).create().startCommand(0, 1)
        phone.idle(2000)

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = manager.allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Incident assigned" && !it.isGroupSummary }
        assertEquals("INC0010001 has been assigned to you", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // the user taps it: the redirection screen opens the incident in front of the tabs
        val tapped = shadowOf(posted.contentIntent).savedIntent
        val redirect = Robolectric.buildActivity(Class.forName(tapped.component!!.className).asSubclass(Activity::class.java), tapped).setup().get()
        phone.idle(3000)
        val started = generateSequence { shadowOf(redirect).nextStartedActivity }.toList()
        // the tabs go below, the record's screen on top
        val destination = started.single { it.component!!.className != TabsActivity::class.java.name }
        val record = Robolectric.buildActivity(Class.forName(destination.component!!.className).asSubclass(Activity::class.java), destination).setup().get()
        phone.idle(5000)
        val shown = phone.shownTexts(record.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Short description", "Email not syncing on phone")))
    }
}
