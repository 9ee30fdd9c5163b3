package com.zennetec.mobilesky

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The Notifications tab lists the signed-in user's notifications from the instance. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NotificationsTabTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun notificationsTabShowsTheUsersNotifications() {
        val tabs = phone.signIn()
        val bottom = phone.bottomNavigation(tabs.window.decorView)!!
        val item = (0 until bottom.menu.size()).map { bottom.menu.getItem(it) }.first { it.title == "Notifications" }
        bottom.selectedItemId = item.itemId
        phone.idle(3000)
        // newest first; each row offers the other read state: the read update, then the unread assignment
        val shown = phone.texts(tabs.findViewById(R.id.recycler_view)!!)
        val order = listOf("Mark as unread", "INC0010002 was updated by Beth Agent", "Mark as read", "INC0010001 has been assigned to you")
        assertEquals(shown.toString(), order, shown.filter { it in order })
    }
}
