package com.zennetec.mobilesky

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zennetec.nowchat.ui.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Home tab's "Chat with the service desk" row opens the chat with the virtual agent, which offers the service desk's topics and answers the one the user picks. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun theChatOffersTheServiceDeskTopicsAndAnswersTheChosenOne() {
        val tabs = phone.signIn()
        // the user taps the Home tab's chat row
        var row: View = phone.find(tabs.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Chat with the service desk" }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        phone.idle(3000)
        val intent = shadowOf(tabs).nextStartedActivityForResult.intent
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        phone.idle(6000)
        val shown = shownTexts(chat.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Reset my password", "Report an incident")))
        // the user picks "Reset my password": the agent answers with that topic
        val topic = composeRoots(chat.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { node -> SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Reset my password" } }
        topic.config[SemanticsActions.OnClick].action!!.invoke()
        phone.idle(4000)
        val answered = shownTexts(chat.window.decorView)
        assertTrue(answered.toString(), "Let's reset your password." in answered)
    }

    private fun composeRoots(view: View): List<RootForTest> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts shown: text views and the texts of Compose content. */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> listOfNotNull((view as? TextView)?.text?.toString())
    }
}
