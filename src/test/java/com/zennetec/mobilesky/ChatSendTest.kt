package com.zennetec.mobilesky

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zennetec.nowchat.ui.ChatActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In the chat with the service desk the user types a message and sends it; the virtual agent answers with the topic the message names. */
@RunWith(RobolectricTestRunner::class)
class ChatSendTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun theAgentAnswersATypedMessage() {
        val tabs = phone.signIn()
        var row: View = find(tabs.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Chat with the service desk" }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        phone.idle(3000)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(tabs).nextStartedActivityForResult.intent).setup().get()
        phone.idleUntil(8000) { "Reset my password" in shownTexts(chat.window.decorView) }
        // the user types a message and taps send
        val field = find(chat.window.decorView) { it is EditText && it.isShown } as EditText
        field.setText("I forgot my password")
        phone.idle(500)
        find(chat.window.decorView) { it.id == com.zennetec.nowchat.R.id.send_message && it.isShown }!!.performClick()
        phone.idleUntil(6000) { "Let's reset your password." in shownTexts(chat.window.decorView) }
        val answered = shownTexts(chat.window.decorView)
        assertTrue(answered.toString(), "Let's reset your password." in answered)
        assertTrue(field.text.toString(), field.text.isEmpty())
    }

    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }

    /** The texts shown: text views and the texts of Compose content. */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> listOfNotNull((view as? TextView)?.text?.toString())
    }
}
