package com.zennetec.mobilesky

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.favorites.SettingsFragment
import app.favorites.SettingsPreferencesFragment
import app.inject3.MapsSettingsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Settings > Maps: the maps settings screen shows the size of the map caches and the indoor map
 * accessibility switches.
 */
@RunWith(RobolectricTestRunner::class)
class MapsSettingsTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun mapsSettingsShowTheMapCacheSize() {
        val tabs = phone.signIn()
        val bar = phone.bottomNavigation(tabs.window.decorView)!!
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.first { it.title.toString() == "Settings" }.itemId
        phone.idle(1500)
        phone.click(phone.shown<SettingsFragment>(tabs).requireView().findViewById<View>(R.id.generalButton)!!)
        // the Maps row shows because the instance's custom map properties ask for the map settings
        phone.click(androidx.databinding.DataBindingUtil.getBinding<app.databinding.ProfileBinding>(phone.shown<SettingsPreferencesFragment>(tabs).requireView())!!.row4Layout)
        val maps = phone.shown<MapsSettingsFragment>(tabs).requireView()
        val cacheSize = maps.findViewById<TextView>(R.id.cacheSizeTextView)!!
        phone.idleUntil(3000) { cacheSize.text.endsWith("MB") }
        assertTrue(cacheSize.text.toString(), cacheSize.text.endsWith("0 MB"))
        assertTrue(maps.findViewById<SwitchCompat>(R.id.zoomSwitch)!!.isShown)
        assertTrue(maps.findViewById<SwitchCompat>(R.id.mapPatternsSwitch)!!.isShown)
    }
}
