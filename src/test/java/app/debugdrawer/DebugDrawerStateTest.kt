/*
 * Checks the tap counter and the stored flags of DebugDrawerState, backed by real shared
 * preferences from the Robolectric application through a SharedPreferenceProvider stub. A new
 * DebugDrawerState built from the same provider reads what earlier instances stored, and the tests
 * use that to check persistence.
 */
package app.debugdrawer

import android.content.Context
import android.content.SharedPreferences
import org.robolectric.RuntimeEnvironment
import com.zennetec.storage.SharedPreferenceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugDrawerStateTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Every lookup, including the environment-specific one, returns the same private preferences
     * file for the given name, so the environment URL plays no part.
     */
    private val provider = object : SharedPreferenceProvider {
        override fun getSharedPreferences(name: String): SharedPreferences =
            context.getSharedPreferences(name, Context.MODE_PRIVATE)

        override fun getSharedPreferencesOrThrow(name: String): SharedPreferences =
            getSharedPreferences(name)

        override fun getSharedPreferencesForEnvironment(name: String, environmentUrl: String): SharedPreferences =
            getSharedPreferences(name)
    }

    @Test
    fun fifthQuickTapTogglesTheIconAndHidingItTurnsTheDrawerOff() {
        val state = DebugDrawerState(provider)
        state.toggleDrawerOn()

        // Each of the first four taps returns false; only the fifth returns true and toggles the
        // icon.
        repeat(4) { assertFalse(state.tryToggleDrawerShown()) }
        assertTrue(state.tryToggleDrawerShown())
        assertTrue(state.isDrawerOn)

        // The count starts again: four more taps change nothing, the fifth hides the icon,
        // and hiding it while the drawer is on turns the drawer off too.
        repeat(4) { assertFalse(state.tryToggleDrawerShown()) }
        assertTrue(state.tryToggleDrawerShown())
        assertFalse(state.isDrawerOn)

        // A fresh instance reads the stored drawer flag, which shows that the off state was
        // persisted.
        val reloaded = DebugDrawerState(provider)
        assertFalse(reloaded.isDrawerOn)
    }

    @Test
    fun resetClearsTheStoredFlags() {
        val state = DebugDrawerState(provider)
        state.toggleDrawerOn()
        assertTrue(DebugDrawerState(provider).isDrawerOn)

        state.reset()

        assertFalse(state.isDrawerOn)
        assertEquals(false, DebugDrawerState(provider).isDrawerOn)
    }
}
