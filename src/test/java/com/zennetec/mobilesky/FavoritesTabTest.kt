/*
 * Selects the Favorites item of the bottom navigation after sign-in. It then checks the favorites
 * list, the action bar title and the server log entry for the favorites request.
 */
package com.zennetec.mobilesky

import org.junit.After
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The Favorites tab lists the signed-in user's favorites from the instance. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FavoritesTabTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun favoritesTabShowsTheUsersFavorites() {
        val tabs = phone.signIn()
        val bottom = phone.bottomNavigation(tabs.window.decorView)!!
        // `first` throws if no menu item is titled Favorites.
        val item = (0 until bottom.menu.size()).map { bottom.menu.getItem(it) }.first { it.title == "Favorites" }
        bottom.selectedItemId = item.itemId
        // A fixed wait rather than a condition, so the request must finish within it.
        phone.idle(3000)
        val shown = phone.texts(tabs.findViewById(R.id.favoritesRecycler)!!)
        assertTrue(shown.toString(), "My incidents" in shown)
        assertEquals("Favorites", (tabs as AppCompatActivity).supportActionBar?.title.toString())
        // The instance server writes each request it serves to this log.
        assertTrue(java.io.File("target/instance-server.log").readText().contains("GET /api/now/sg/favorite"))
    }
}
