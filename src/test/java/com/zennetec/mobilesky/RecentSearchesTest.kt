/*
 * Searches once on a signed-in phone by typing a query and pressing Enter, goes back to Home,
 * opens the search again and expects the autocomplete view to list the query under Recent
 * searches. The phone is made for this test and stopped after it.
 */
package com.zennetec.mobilesky

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A query that was searched is offered among the recent searches when the search opens again. */
@RunWith(RobolectricTestRunner::class)
class RecentSearchesTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun theLastQueryIsOfferedWhenTheSearchOpensAgain() {
        // The cast gives access to the onBackPressedDispatcher used below.
        val tabs = phone.signIn() as AppCompatActivity
        tabs.findViewById<View>(R.id.action_search)!!.performClick()
        phone.idle(1000)
        val field = tabs.findViewById<EditText>(R.id.searchField)!!
        field.setText("VPN")
        // The query is submitted by an Enter key-up alone, with no key-down sent first.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        phone.idle(2000)
        // back to the Home tab, and the search again
        tabs.onBackPressedDispatcher.onBackPressed()
        phone.idle(1000)
        tabs.findViewById<View>(R.id.action_search)!!.performClick()
        phone.idle(2000)
        val offered = phone.texts(tabs.findViewById(R.id.idSearchAutocomplete)!!)
        assertTrue(offered.toString(), offered.containsAll(listOf("Recent searches", "VPN")))
    }
}
