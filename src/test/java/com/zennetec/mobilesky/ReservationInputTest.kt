package com.zennetec.mobilesky

import android.view.View
import android.widget.FrameLayout
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Home's "Reserve a room" row opens a form whose input is a room reservation (a custom map
 * input): the form shows the reservation row, which loads the input's map from the instance and
 * shows it inline, its rooms in the carousel.
 */
@RunWith(RobolectricTestRunner::class)
class ReservationInputTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun reservationRowShowsTheRoomsOfItsMap() {
        val tabs = phone.signIn()
        phone.tap(tabs.window.decorView, "Reserve a room")
        val root = tabs.window.decorView
        phone.idleUntil(5000) { root.findViewById<View>(R.id.map_layout_container)?.isShown == true }
        val container = root.findViewById<FrameLayout>(R.id.map_layout_container)
        assertNotNull(phone.texts(root).toString(), container)
        phone.idleUntil(5000) { "Room 101" in phone.texts(container!!) }
        val log = File("target/instance-server.log").readText()
        assertTrue(log, Regex("POST /api/now(/v2)?/sg/custom_map\\S* -> 200").containsMatchIn(log))
        assertTrue(phone.texts(container!!).toString(), "Room 101" in phone.texts(container))
    }
}
