/*
 * Checks that ConversationHistoryTransformer turns conversation histories into conversation items
 * ordered oldest first. The histories are raw message maps listed newest first, and each inbound
 * answer is folded into the control it answers instead of being listed. The transformer is wired
 * to app resources, a plain Moshi, a US-locale UTC date formatter, a session context DAO whose
 * members all throw, and a ChatAgentStateRepository that the tests read afterwards. control and
 * answer build the message maps, and option parses an item's responseData JSON back into an Option
 * for comparison.
 */
package com.zennetec.nowchat.network

import androidx.lifecycle.LiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zennetec.nowchat.chatAgentState.ChatAgentState
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository
import com.zennetec.nowchat.helpers.DateFormatUtils
import com.zennetec.nowchat.repo.Conversation
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.repo.ResponseType
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.ui.models.Option
import io.reactivex.rxjava3.core.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ConversationHistoryTransformerTest {

    /**
     * Kept as a field so a test can read the agent state the transformer set while reading the
     * history.
     */
    private val agentStates = ChatAgentStateRepository()

    // Every history here is asked for a conversation, so the session context is never read.
    private val sessionContextDao = object : SessionContextDao() {
        override fun deleteAll() = error("unused")
        override val fromDb: SessionContext? get() = error("unused")
        override val liveData: LiveData<SessionContext> get() = error("unused")
        override val sessionContextFlowable: Flowable<SessionContext> get() = error("unused")
        override val topButtonFlowable: Flowable<TopButtons> get() = error("unused")
        override val currentChatStateFlowable: Flowable<ChatState> get() = error("unused")
        override fun insert(vararg obj: SessionContext) = error("unused")
        override fun insert(obj: SessionContext) = error("unused")
        override fun insertList(list: List<SessionContext>) = error("unused")
        override fun delete(item: SessionContext) = error("unused")
        override fun update(vararg obj: SessionContext) = error("unused")
    }

    /**
     * JUnit makes a new test object for each test, so each test gets its own transformer and agent
     * state.
     */
    private val transformer = ConversationHistoryTransformer(
        MessageIdentifier(emptyMap()),
        MessageDataToConversationItemTransformer(
            RuntimeEnvironment.getApplication().resources,
            MessageIdentifier(emptyMap()),
            Moshi.Builder().build(),
            DateFormatUtils(Locale.US, TimeZone.getTimeZone("UTC")),
            sessionContextDao,
            agentStates
        )
    )

    /**
     * Typed as Option<Any>, so Boolean values such as Option("No", false) parse too.
     */
    private val optionAdapter = Moshi.Builder().build().adapter<Option<*>>(Types.newParameterizedType(Option::class.java, Any::class.java))

    private fun option(json: String?) = json?.let { optionAdapter.fromJson(it) }

    /**
     * An outbound control in conversation conv sent at 1000.0; extra keys are added to richControl
     * next to uiType and win on a clash.
     */
    private fun control(id: String, uiType: String, extra: Map<String, Any> = emptyMap()) = mapOf(
        "messageId" to id, "conversationId" to "conv", "direction" to "outbound", "sendTime" to 1000.0,
        "richControl" to mapOf<String, Any>("uiType" to uiType) + extra
    )

    /**
     * An inbound answer sent at 2000.0, with no conversationId key.
     */
    private fun answer(id: String, uiType: String, richControl: Map<String, Any>) = mapOf(
        "messageId" to id, "direction" to "inbound", "sendTime" to 2000.0,
        "richControl" to mapOf<String, Any>("uiType" to uiType) + richControl
    )

    @Test
    fun answersFillTheirControlsAndUnansweredControlsStayBehind() {
        // The server lists a conversation's messages newest first.
        val messages = listOf(
            control("c4", "OutputText", mapOf("value" to "Bye")),
            answer("a3", "InputText", mapOf("searchText" to "reset my password")),
            control("c3", "InputText", mapOf("nluTextEnabled" to true)),
            control("c2", "Boolean"),
            answer("a1", "Picker", mapOf("value" to "2")),
            control("c1", "Picker", mapOf("options" to listOf(mapOf("label" to "One", "value" to "1"), mapOf("label" to "Two", "value" to "2")))),
            // An answer whose control is on an older page is dropped.
            answer("a0", "Boolean", mapOf("value" to true)),
        )

        // Oldest first, the list reads a0, c1, a1, c2, c3, a3, c4. a0 has no control before it,
        // and each other answer becomes part of its control, leaving four items.
        val items = transformer.transformHistory(listOf(Conversation("conv", messages = messages)), "initial")

        assertEquals(listOf("c1", "c2", "c3", "c4"), items.map { it.messageId })
        assertEquals(listOf("conv", "conv", "conv", "conv"), items.map { it.conversationId })
        val (picker, boolean, text, output) = items
        // a1's value 2 is matched to c1's options, giving the label Two.
        assertEquals(Option("Two", "2"), option(picker.responseData))
        assertEquals("a1", picker.responseDataMessageId)
        assertEquals(ResponseDeliveredStatus.DELIVERED_OR_NA, picker.responseDeliveredStatus)
        assertNull(boolean.responseData)
        // c2 got no answer before the later controls, so it is marked unanswered in the past.
        assertEquals(ResponseDeliveredStatus.UNANSWERED_PAST_ITEM, boolean.responseDeliveredStatus)
        assertEquals(ResponseType.NLU, text.responseType)
        // c3 allows NLU text, so a3's searchText becomes both label and value.
        assertEquals(Option("reset my password", "reset my password"), option(text.responseData))
        assertEquals(MessageType.OUTPUT_TEXT_CONTROL_MESSAGE, output.type)
    }

    @Test
    fun skippedBooleanAndDateAnswersShowAsTheUserSawThem() {
        val messages = listOf(
            answer("a2", "Date", mapOf("value" to "2024-01-31")),
            control("c2", "Date"),
            answer("a1", "Boolean", mapOf("cantAnswer" to true)),
            control("c1", "Boolean", mapOf("uiMetadata" to mapOf("required" to false))),
            answer("a0", "Boolean", mapOf("value" to false)),
            control("c0", "Boolean"),
        )

        // Items come oldest first: c0, c1, c2.
        val (no, skipped, date) = transformer.transformHistory(listOf(Conversation("conv", messages = messages)), "initial")

        assertEquals(Option("No", false), option(no.responseData))
        // a1's cantAnswer flag is copied into c1's richControl, and the skip text stands as the
        // answer.
        assertEquals(true, (skipped.data?.get("richControl") as Map<*, *>)["cantAnswer"])
        assertEquals(Option("Skip this question", "Skip this question"), option(skipped.responseData))
        // The US-locale formatter shows the date, and the ISO string stays the value.
        assertEquals(Option("Jan 31, 2024", "2024-01-31"), option(date.responseData))
    }

    @Test
    fun agentSwitchesInTheHistorySetTheHeaderToTheLastOne() {
        val switchToLive = mapOf(
            "direction" to "outbound",
            "actionMessage" to mapOf("type" to "SwitchToLiveAgent"),
            "sender" to mapOf("name" to "Ana", "avatarPath" to "/ana.png")
        )
        val agentText = mapOf("direction" to "outbound", "text" to "Hi, I am Ana", "taskId" to "t1", "messageId" to "m1")

        // The list is newest first, so the switch to Ana comes before her text in time.
        val items = transformer.transformHistory(listOf(Conversation("conv", messages = listOf(agentText, switchToLive))), "initial")

        assertEquals(ChatAgentState.LiveAgentState("/ana.png", "Ana", ""), agentStates.chatAgentState.value)
        // The action message makes no item of its own.
        assertEquals(listOf(MessageType.OUTPUT_TEXT_CONTROL_MESSAGE), items.map { it.type })
        assertEquals(true, items.single().isLiveAgentItem)
        // Messages that name no conversation belong to the one the history was asked for.
        assertEquals("initial", items.single().conversationId)
    }
}
